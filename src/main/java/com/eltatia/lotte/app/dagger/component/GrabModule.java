/*
 * Dagger component that builds its object graph from AppModule and NetworkModule and passes
 * dependencies into the classes listed below. Dagger generates the implementation at compile time.
 * A caller creates an instance and hands each screen or dialog to the matching inject method,
 * which fills that object's @Inject members. Because the component is @Singleton-scoped, singleton
 * bindings from the modules are created once per component instance, so screens share them only if
 * they reuse one instance.
 */
package com.eltatia.lotte.app.dagger.component;

import com.eltatia.lotte.app.AddOutletNewAcitivty;
import com.eltatia.lotte.app.SetResult;
import com.eltatia.lotte.app.activity.ListNearbyOutletActivity;
import com.eltatia.lotte.app.activity.ListPresentationActivity;
import com.eltatia.lotte.app.activity.ManageOutletActivity;
import com.eltatia.lotte.app.activity.PromoComplianceActivity;
import com.eltatia.lotte.app.activity.SurveyRekapitulasiActivity;
import com.eltatia.lotte.app.activity.SurveyWeekEndActiivty;
import com.eltatia.lotte.app.activity.SurveyWeekdaysActivity;
import com.eltatia.lotte.app.activity.WorkDetailsActivity;
import com.eltatia.lotte.app.activity.WorkNewActivity;
import com.eltatia.lotte.app.dagger.module.AppModule;
import com.eltatia.lotte.app.dagger.module.NetworkModule;
import com.eltatia.lotte.app.dialog.MissionDialog;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.fragment.SurveyTokpedFragment;
import com.eltatia.lotte.app.ofline.ActivationOfActivity;
import com.eltatia.lotte.app.ofline.CIActivity;
import com.eltatia.lotte.app.ofline.COActivity;
import com.eltatia.lotte.app.ofline.ListOflineProductActivity;
import com.eltatia.lotte.app.ofline.PromoAuditOfActivity;
import com.eltatia.lotte.app.ofline.SurveyPOSMOfflineActivity;
import com.eltatia.lotte.app.ofline.SurveyRekapStockOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyTokpedOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyVendingMechineOfflineActiivty;
import com.eltatia.lotte.app.ofline.SurveyWeekDaysOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyWeekEndOflineActivity;
import com.eltatia.lotte.app.stockproduct.ActivationActivity;
import com.eltatia.lotte.app.stockproduct.AvarageSalsesActivity;
import com.eltatia.lotte.app.stockproduct.EXActivity;
import com.eltatia.lotte.app.stockproduct.OOSActivity;
import com.eltatia.lotte.app.stockproduct.POSMActivity;
import com.eltatia.lotte.app.stockproduct.PoActivity;
import com.eltatia.lotte.app.stockproduct.SOActivity;
import com.eltatia.lotte.app.stockproduct.SalesByPrintOutActivity;
import com.eltatia.lotte.app.stockproduct.VisibilityActivity;
import com.eltatia.lotte.app.survey.SurveyPOSMActivity;
import com.eltatia.lotte.app.survey.SurveyVendingMechineActiivty;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface GrabModule {

    // Members injection follows the declared static type. The target's @Inject members are set by
    // this call, so it must run before the object reads them. A subclass passed here only gets the
    // members of HomeFragment and its supertypes.
    void inject(HomeFragment target);

    void inject(MissionDialog target);

    void inject(ManageOutletActivity target);

    void inject(ListNearbyOutletActivity target);

    void inject(SOActivity target);

    void inject(SalesByPrintOutActivity target);

    void inject(PoActivity target);

    void inject(AvarageSalsesActivity target);

    void inject(SurveyPOSMActivity target);

    void inject(VisibilityActivity target);

    void inject(OOSActivity target);

    void inject(EXActivity target);

    void inject(ActivationActivity target);

    void inject(WorkDetailsActivity target);

    void inject(WorkNewActivity target);

    void inject(POSMActivity target);

    void inject(SurveyTokpedFragment target);

    void inject(ListPresentationActivity target);

    void inject(AddOutletNewAcitivty target);

    // SetResult is injected the same way as the screens. Any new class with @Inject members needs
    // its own method here, or those members stay unset.
    void inject(SetResult target);

    void inject(SurveyRekapitulasiActivity target);

    void inject(SurveyVendingMechineActiivty target);

    void inject(PromoComplianceActivity target);

    void inject(SurveyWeekdaysActivity target);

    void inject(SurveyWeekEndActiivty target);

    // Each class from the ofline package has its own overload, and Java picks the overload by the
    // argument's compile-time type.
    void inject(SurveyTokpedOflineActivity target);

    void inject(SurveyWeekDaysOflineActivity target);

    void inject(ActivationOfActivity target);

    void inject(COActivity target);

    void inject(CIActivity target);

    void inject(PromoAuditOfActivity target);

    void inject(ListOflineProductActivity target);

    void inject( SurveyVendingMechineOfflineActiivty target);

    void inject(SurveyPOSMOfflineActivity target);

    void inject(SurveyRekapStockOflineActivity target);

    void inject(SurveyWeekEndOflineActivity target);



}
