/*
 * Builds the object graph that hands a shared Retrofit instance to the app's activities, fragments
 * and dialog. A Builder collects a NetworkModule and an AppModule, refuses to build unless both
 * are set, and passes itself to the private constructor. The constructor wires the providers in
 * dependency order: Gson and Application first, then the HTTP cache from the Application, the
 * OkHttpClient from the cache, and Retrofit from Gson plus the client. Every member injector is
 * then created over that one Retrofit provider, and each inject overload forwards its target to
 * the matching injector, except POSMActivity, which gets a no-op injector.
 */
package com.eltatia.lotte.app.dagger.component;

import android.app.Application;

import com.eltatia.lotte.app.AddOutletNewAcitivty;
import com.eltatia.lotte.app.AddOutletNewAcitivty_MembersInjector;
import com.eltatia.lotte.app.SetResult;
import com.eltatia.lotte.app.SetResult_MembersInjector;
import com.eltatia.lotte.app.activity.ListNearbyOutletActivity;
import com.eltatia.lotte.app.activity.ListNearbyOutletActivity_MembersInjector;
import com.eltatia.lotte.app.activity.ListPresentationActivity;
import com.eltatia.lotte.app.activity.ListPresentationActivity_MembersInjector;
import com.eltatia.lotte.app.activity.ManageOutletActivity;
import com.eltatia.lotte.app.activity.ManageOutletActivity_MembersInjector;
import com.eltatia.lotte.app.activity.PromoComplianceActivity;
import com.eltatia.lotte.app.activity.PromoComplianceActivity_MembersInjector;
import com.eltatia.lotte.app.activity.SurveyRekapitulasiActivity;
import com.eltatia.lotte.app.activity.SurveyRekapitulasiActivity_MembersInjector;
import com.eltatia.lotte.app.activity.SurveyWeekEndActiivty;
import com.eltatia.lotte.app.activity.SurveyWeekEndActiivty_MembersInjector;
import com.eltatia.lotte.app.activity.SurveyWeekdaysActivity;
import com.eltatia.lotte.app.activity.SurveyWeekdaysActivity_MembersInjector;
import com.eltatia.lotte.app.activity.WorkDetailsActivity;
import com.eltatia.lotte.app.activity.WorkDetailsActivity_MembersInjector;
import com.eltatia.lotte.app.activity.WorkNewActivity;
import com.eltatia.lotte.app.activity.WorkNewActivity_MembersInjector;
import com.eltatia.lotte.app.dagger.module.AppModule;
import com.eltatia.lotte.app.dagger.module.AppModule_ProvideApplicationFactory;
import com.eltatia.lotte.app.dagger.module.NetworkModule;
import com.eltatia.lotte.app.dagger.module.NetworkModule_ProvideGsonFactory;
import com.eltatia.lotte.app.dagger.module.NetworkModule_ProvideHttpCacheFactory;
import com.eltatia.lotte.app.dagger.module.NetworkModule_ProvideOkhttpClientFactory;
import com.eltatia.lotte.app.dagger.module.NetworkModule_ProvideRetrofitFactory;
import com.eltatia.lotte.app.dialog.MissionDialog;
import com.eltatia.lotte.app.dialog.MissionDialog_MembersInjector;
import com.eltatia.lotte.app.fragment.HomeFragment;
import com.eltatia.lotte.app.fragment.HomeFragment_MembersInjector;
import com.eltatia.lotte.app.fragment.SurveyTokpedFragment;
import com.eltatia.lotte.app.fragment.SurveyTokpedFragment_MembersInjector;
import com.eltatia.lotte.app.ofline.ActivationOfActivity;
import com.eltatia.lotte.app.ofline.ActivationOfActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.CIActivity;
import com.eltatia.lotte.app.ofline.CIActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.COActivity;
import com.eltatia.lotte.app.ofline.COActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.ListOflineProductActivity;
import com.eltatia.lotte.app.ofline.ListOflineProductActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.PromoAuditOfActivity;
import com.eltatia.lotte.app.ofline.PromoAuditOfActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.SurveyPOSMOfflineActivity;
import com.eltatia.lotte.app.ofline.SurveyPOSMOfflineActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.SurveyRekapStockOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyRekapStockOflineActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.SurveyTokpedOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyTokpedOflineActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.SurveyVendingMechineOfflineActiivty;
import com.eltatia.lotte.app.ofline.SurveyVendingMechineOfflineActiivty_MembersInjector;
import com.eltatia.lotte.app.ofline.SurveyWeekDaysOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyWeekDaysOflineActivity_MembersInjector;
import com.eltatia.lotte.app.ofline.SurveyWeekEndOflineActivity;
import com.eltatia.lotte.app.ofline.SurveyWeekEndOflineActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.ActivationActivity;
import com.eltatia.lotte.app.stockproduct.ActivationActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.AvarageSalsesActivity;
import com.eltatia.lotte.app.stockproduct.AvarageSalsesActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.EXActivity;
import com.eltatia.lotte.app.stockproduct.EXActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.OOSActivity;
import com.eltatia.lotte.app.stockproduct.OOSActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.POSMActivity;
import com.eltatia.lotte.app.stockproduct.PoActivity;
import com.eltatia.lotte.app.stockproduct.PoActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.SOActivity;
import com.eltatia.lotte.app.stockproduct.SOActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.SalesByPrintOutActivity;
import com.eltatia.lotte.app.stockproduct.SalesByPrintOutActivity_MembersInjector;
import com.eltatia.lotte.app.stockproduct.VisibilityActivity;
import com.eltatia.lotte.app.stockproduct.VisibilityActivity_MembersInjector;
import com.eltatia.lotte.app.survey.SurveyPOSMActivity;
import com.eltatia.lotte.app.survey.SurveyPOSMActivity_MembersInjector;
import com.eltatia.lotte.app.survey.SurveyVendingMechineActiivty;
import com.eltatia.lotte.app.survey.SurveyVendingMechineActiivty_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerGrabModule implements GrabModule {
  /**
   * Wrapped in DoubleCheck, so the first get builds the Gson and every later get on this component
   * returns that same instance.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Cached Application from the AppModule, read by the HTTP cache factory rather than directly by
   * any injector.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Cached HTTP cache; it depends on the Application provider, so one cache object serves the
   * whole component.
   */
  private Provider<Cache> provideHttpCacheProvider;

  /**
   * Cached OkHttpClient built around the single cache above, so all calls made through Retrofit
   * share one client.
   */
  private Provider<OkHttpClient> provideOkhttpClientProvider;

  /**
   * The provider every member injector in this class is built from; being cached, it yields one
   * Retrofit per component instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Each injector field below is null until initialize runs and is assigned exactly once there;
   * none is reassigned afterwards.
   */
  private MembersInjector<ActivationActivity> activationActivityMembersInjector;

  private MembersInjector<SetResult> setResultMembersInjector;

  private MembersInjector<VisibilityActivity> visibilityActivityMembersInjector;

  private MembersInjector<SOActivity> sOActivityMembersInjector;

  private MembersInjector<ListNearbyOutletActivity> listNearbyOutletActivityMembersInjector;

  private MembersInjector<WorkNewActivity> workNewActivityMembersInjector;

  private MembersInjector<WorkDetailsActivity> workDetailsActivityMembersInjector;

  private MembersInjector<CIActivity> cIActivityMembersInjector;

  private MembersInjector<COActivity> cOActivityMembersInjector;

  private MembersInjector<EXActivity> eXActivityMembersInjector;

  private MembersInjector<ListOflineProductActivity> listOflineProductActivityMembersInjector;

  private MembersInjector<AvarageSalsesActivity> avarageSalsesActivityMembersInjector;

  private MembersInjector<PoActivity> poActivityMembersInjector;

  private MembersInjector<OOSActivity> oOSActivityMembersInjector;

  private MembersInjector<SurveyPOSMActivity> surveyPOSMActivityMembersInjector;

  private MembersInjector<SurveyVendingMechineActiivty> surveyVendingMechineActiivtyMembersInjector;

  private MembersInjector<SurveyPOSMOfflineActivity> surveyPOSMOfflineActivityMembersInjector;

  private MembersInjector<SurveyVendingMechineOfflineActiivty>
      surveyVendingMechineOfflineActiivtyMembersInjector;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<ListPresentationActivity> listPresentationActivityMembersInjector;

  private MembersInjector<MissionDialog> missionDialogMembersInjector;

  private MembersInjector<PromoComplianceActivity> promoComplianceActivityMembersInjector;

  private MembersInjector<SalesByPrintOutActivity> salesByPrintOutActivityMembersInjector;

  private MembersInjector<AddOutletNewAcitivty> addOutletNewAcitivtyMembersInjector;

  private MembersInjector<SurveyRekapitulasiActivity> surveyRekapitulasiActivityMembersInjector;

  private MembersInjector<SurveyRekapStockOflineActivity>
      surveyRekapStockOflineActivityMembersInjector;

  private MembersInjector<SurveyWeekEndActiivty> surveyWeekEndActiivtyMembersInjector;

  private MembersInjector<SurveyWeekdaysActivity> surveyWeekdaysActivityMembersInjector;

  private MembersInjector<SurveyWeekEndOflineActivity> surveyWeekEndOflineActivityMembersInjector;

  private MembersInjector<SurveyWeekDaysOflineActivity> surveyWeekDaysOflineActivityMembersInjector;

  private MembersInjector<SurveyTokpedFragment> surveyTokpedFragmentMembersInjector;

  private MembersInjector<SurveyTokpedOflineActivity> surveyTokpedOflineActivityMembersInjector;

  private MembersInjector<ManageOutletActivity> manageOutletActivityMembersInjector;

  private MembersInjector<PromoAuditOfActivity> promoAuditOfActivityMembersInjector;

  private MembersInjector<ActivationOfActivity> activationOfActivityMembersInjector;

  /**
   * initialize finishes before the new component is returned from build, so no inject overload can
   * reach a field that is still null.
   */
  private DaggerGrabModule(Builder builder) {
    initialize(builder);
  }

  /**
   * Only way to obtain a Builder, since the Builder constructor is private; call networkModule and
   * appModule on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is built from fields assigned above it, so moving a
   * line up past its inputs would hand a factory a field that is still null.
   */
  private void initialize(final Builder builder) {

    // Gson needs nothing but the network module, so it can come first.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    // Must precede the cache line, which captures this field as its input.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Depends on the Application provider, so the cache can be placed using the application; the
    // network module supplies the construction logic.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(builder.networkModule, provideApplicationProvider));

    // Depends only on the cache provider; because both are cached, one client and one cache exist
    // per component.
    this.provideOkhttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkhttpClientFactory.create(builder.networkModule, provideHttpCacheProvider));

    // Combines Gson and the client. Trace two injections: the first Retrofit get builds Gson,
    // Application, Cache, OkHttpClient and Retrofit once each; the second get returns the same
    // Retrofit without running any factory again.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideGsonProvider, provideOkhttpClientProvider));

    // From here on every injector receives the same Retrofit provider, so every injected screen
    // talks through one configured Retrofit and one HTTP client.
    this.activationActivityMembersInjector = ActivationActivity_MembersInjector.create(provideRetrofitProvider);

    this.setResultMembersInjector = SetResult_MembersInjector.create(provideRetrofitProvider);

    this.visibilityActivityMembersInjector = VisibilityActivity_MembersInjector.create(provideRetrofitProvider);

    this.sOActivityMembersInjector = SOActivity_MembersInjector.create(provideRetrofitProvider);

    this.listNearbyOutletActivityMembersInjector = ListNearbyOutletActivity_MembersInjector.create(provideRetrofitProvider);

    this.workNewActivityMembersInjector = WorkNewActivity_MembersInjector.create(provideRetrofitProvider);

    this.workDetailsActivityMembersInjector = WorkDetailsActivity_MembersInjector.create(provideRetrofitProvider);

    this.cIActivityMembersInjector = CIActivity_MembersInjector.create(provideRetrofitProvider);

    this.cOActivityMembersInjector = COActivity_MembersInjector.create(provideRetrofitProvider);

    this.eXActivityMembersInjector = EXActivity_MembersInjector.create(provideRetrofitProvider);

    this.listOflineProductActivityMembersInjector = ListOflineProductActivity_MembersInjector.create(provideRetrofitProvider);

    this.avarageSalsesActivityMembersInjector = AvarageSalsesActivity_MembersInjector.create(provideRetrofitProvider);

    this.poActivityMembersInjector = PoActivity_MembersInjector.create(provideRetrofitProvider);

    this.oOSActivityMembersInjector = OOSActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyPOSMActivityMembersInjector = SurveyPOSMActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyVendingMechineActiivtyMembersInjector = SurveyVendingMechineActiivty_MembersInjector.create(provideRetrofitProvider);

    this.surveyPOSMOfflineActivityMembersInjector = SurveyPOSMOfflineActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyVendingMechineOfflineActiivtyMembersInjector = SurveyVendingMechineOfflineActiivty_MembersInjector.create(provideRetrofitProvider);

    // Fragments and the dialog are injected the same way as activities, through the identical
    // Retrofit provider.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideRetrofitProvider);

    this.listPresentationActivityMembersInjector = ListPresentationActivity_MembersInjector.create(provideRetrofitProvider);

    this.missionDialogMembersInjector = MissionDialog_MembersInjector.create(provideRetrofitProvider);

    this.promoComplianceActivityMembersInjector = PromoComplianceActivity_MembersInjector.create(provideRetrofitProvider);

    this.salesByPrintOutActivityMembersInjector = SalesByPrintOutActivity_MembersInjector.create(provideRetrofitProvider);

    this.addOutletNewAcitivtyMembersInjector = AddOutletNewAcitivty_MembersInjector.create(provideRetrofitProvider);

    this.surveyRekapitulasiActivityMembersInjector = SurveyRekapitulasiActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyRekapStockOflineActivityMembersInjector = SurveyRekapStockOflineActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyWeekEndActiivtyMembersInjector = SurveyWeekEndActiivty_MembersInjector.create(provideRetrofitProvider);

    this.surveyWeekdaysActivityMembersInjector = SurveyWeekdaysActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyWeekEndOflineActivityMembersInjector = SurveyWeekEndOflineActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyWeekDaysOflineActivityMembersInjector = SurveyWeekDaysOflineActivity_MembersInjector.create(provideRetrofitProvider);

    this.surveyTokpedFragmentMembersInjector = SurveyTokpedFragment_MembersInjector.create(provideRetrofitProvider);

    this.surveyTokpedOflineActivityMembersInjector = SurveyTokpedOflineActivity_MembersInjector.create(provideRetrofitProvider);

    this.manageOutletActivityMembersInjector = ManageOutletActivity_MembersInjector.create(provideRetrofitProvider);

    this.promoAuditOfActivityMembersInjector = PromoAuditOfActivity_MembersInjector.create(provideRetrofitProvider);

    // Last assignment; after this line every injector field used by the inject overloads is set.
    this.activationOfActivityMembersInjector = ActivationOfActivity_MembersInjector.create(provideRetrofitProvider);
  }

  /**
   * Each overload below delegates to the injector built in initialize for exactly that type; Java
   * picks the overload by the argument's static type.
   */
  @Override
  public void inject(ActivationActivity activity) {
    // Fills the target's injected members from the shared Retrofit provider; the component keeps
    // no reference to the target afterwards.
    activationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetResult result) {
    setResultMembersInjector.injectMembers(result);
  }

  @Override
  public void inject(VisibilityActivity activity) {
    visibilityActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SOActivity activity) {
    sOActivityMembersInjector.injectMembers(activity);
  }

  /**
   * POSMActivity has no injector field, unlike the other targets.
   */
  @Override
  public void inject(POSMActivity activity) {
    // The no-op injector leaves every field of the activity as it was, so nothing is supplied from
    // the Retrofit provider here.
    MembersInjectors.<POSMActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ListNearbyOutletActivity activity) {
    listNearbyOutletActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkNewActivity activity) {
    // Same delegation pattern; every screen injected this way shares the Retrofit instance cached
    // in this component.
    workNewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorkDetailsActivity activity) {
    workDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CIActivity activity) {
    cIActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(COActivity activity) {
    cOActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EXActivity activity) {
    eXActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ListOflineProductActivity activity) {
    // The same Retrofit provider also serves the screens grouped under the offline package.
    listOflineProductActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AvarageSalsesActivity activity) {
    avarageSalsesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PoActivity activity) {
    poActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OOSActivity activity) {
    oOSActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyPOSMActivity activity) {
    surveyPOSMActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyVendingMechineActiivty actiivty) {
    // Same shape as the other overloads, forwarding the argument to its own injector built over
    // the Retrofit provider.
    surveyVendingMechineActiivtyMembersInjector.injectMembers(actiivty);
  }

  @Override
  public void inject(SurveyPOSMOfflineActivity activity) {
    surveyPOSMOfflineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyVendingMechineOfflineActiivty actiivty) {
    surveyVendingMechineOfflineActiivtyMembersInjector.injectMembers(actiivty);
  }

  @Override
  public void inject(HomeFragment fragment) {
    // A fragment is injected exactly like an activity; the injector depends only on the declared
    // target type.
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ListPresentationActivity activity) {
    listPresentationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MissionDialog dialog) {
    // The dialog gets the same Retrofit instance as the activities and fragments.
    missionDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(PromoComplianceActivity activity) {
    promoComplianceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SalesByPrintOutActivity activity) {
    salesByPrintOutActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddOutletNewAcitivty acitivty) {
    addOutletNewAcitivtyMembersInjector.injectMembers(acitivty);
  }

  @Override
  public void inject(SurveyRekapitulasiActivity activity) {
    // The survey screens each have their own injector but share one Retrofit with all other
    // targets.
    surveyRekapitulasiActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyRekapStockOflineActivity activity) {
    surveyRekapStockOflineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyWeekEndActiivty actiivty) {
    surveyWeekEndActiivtyMembersInjector.injectMembers(actiivty);
  }

  @Override
  public void inject(SurveyWeekdaysActivity activity) {
    surveyWeekdaysActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyWeekEndOflineActivity activity) {
    surveyWeekEndOflineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyWeekDaysOflineActivity activity) {
    // Weekend and weekday surveys, online and offline, each map to a separate injector over the
    // same provider.
    surveyWeekDaysOflineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SurveyTokpedFragment fragment) {
    surveyTokpedFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SurveyTokpedOflineActivity activity) {
    // Same forwarding pattern as the overloads above.
    surveyTokpedOflineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ManageOutletActivity activity) {
    manageOutletActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PromoAuditOfActivity activity) {
    promoAuditOfActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ActivationOfActivity activity) {
    // Last overload; each inject target except POSMActivity reaches the shared Retrofit provider.
    activationOfActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two modules the component needs; build validates them and returns the component
   * only as the GrabModule interface.
   */
  public static final class Builder {
    /**
     * Supplies the Gson, cache, OkHttpClient and Retrofit factories; stays null until
     * networkModule is called.
     */
    private NetworkModule networkModule;

    /**
     * Supplies the Application provider; stays null until appModule is called.
     */
    private AppModule appModule;

    /**
     * Private so that instances come only from the static builder method of the enclosing class.
     */
    private Builder() {}

    /**
     * Calling build twice on one Builder gives two components that share the module objects but
     * each hold their own cached Gson, cache, client and Retrofit.
     */
    public GrabModule build() {
      // Setters already reject null arguments, so this only catches a network module that was
      // never set.
      if (networkModule == null) {
        // Fails at build time rather than on the first inject, naming the missing module by its
        // canonical class name.
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // Same check for the application module; both must be present, whichever order they were set
      // in.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize at once, so the returned component is fully wired.
      return new DaggerGrabModule(this);
    }

    /**
     * Rejects null with Dagger's checkNotNull, which throws immediately at this call; calling it
     * again replaces the earlier module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      // Returning the same builder lets calls be chained before build.
      return this;
    }

    /**
     * Same null rejection and replacement rules as networkModule.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      // Chaining works in either order, since build only checks that both fields are set.
      return this;
    }
  }
}
