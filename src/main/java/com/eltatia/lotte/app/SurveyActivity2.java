/*
 * Extends the one-brand survey with a second brand and lets the outlet type be picked again from a
 * spinner. The parent's onCreate calls handleIntent before setVar, and setVar calls setupAccount,
 * so the account arrays are filled before the spinner reads them. The survey is sent with
 * "survey1" as tipe_survey.
 */
package com.eltatia.lotte.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * New-outlet survey, last step for SETUP SURVEY 1 of SurveyActivity1: two brands, and the outlet
 * type can still be changed among the accounts whose status is "survey1" or "all".
 */
public class SurveyActivity2 extends SurveyActivity3 {

    /**
     * Parallel arrays from the intent: index h of each describes the same account, and
     * setupAccount walks StatusAccount's length while reading the other two at the same index.
     */
    private String[] NamaAccont, idAccount, StatusAccount;

    @Override
    protected void handleIntent(Intent i) {
        // The parent runs first, so brand 1 is at index 0 and brand 2 at index 1 of idBrand and
        // namaBrand, matching the order of the brand rows.
        super.handleIntent(i);
        idBrand.add(extra(i, "sidBrand2"));
        namaBrand.add(extra(i, "sNamaBrand2"));
        NamaAccont = i.getStringArrayExtra("NamaAccont");
        idAccount = i.getStringArrayExtra("idAccount");
        StatusAccount = i.getStringArrayExtra("StatusAccount");
    }

    @Override
    protected String getTipeSurvey() {
        return "survey1";
    }

    @Override
    protected void setupAccount() {
        final List<String> names = new ArrayList<String>();
        final List<String> ids = new ArrayList<String>();
        for (int h = 0; h < StatusAccount.length; h++) {
            // The match ignores case, so statuses {"survey1", "survey2", "ALL"} keep accounts 0
            // and 2.
            if (StatusAccount[h].equalsIgnoreCase("survey1") || StatusAccount[h].equalsIgnoreCase("all")) {
                names.add(NamaAccont[h]);
                ids.add(idAccount[h]);
            }
        }
        tvAccount.setText("Tipe Outlet :");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAccount.setAdapter(adapter);
        spAccount.setVisibility(View.VISIBLE);
        // The account chosen in step one is preselected only if its name is in the filtered list;
        // indexOf gives -1 otherwise, and the spinner then starts on the first entry.
        int selected = names.indexOf(sNamaAccoint);
        if (selected >= 0) {
            spAccount.setSelection(selected);
        }
        spAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // names and ids are filled together, so the same position yields a matching name
                // and id; the id is what InsertSurvey sends as id_account.
                sNamaAccoint = names.get(position);
                sidAccoint = ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
