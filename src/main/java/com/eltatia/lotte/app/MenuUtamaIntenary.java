/*
 * Runs the itinerary menu. It opens menu_intenary with no title bar, hides some tiles according to
 * the login type held by SessionManager, and sends each tile click to its own screen. Most tiles
 * share the onClick switch below. bPeriode has its own listener, which opens DataPeriode. Back
 * does not leave at once; it first asks for confirmation in a dialog.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.eltatia.lotte.app.activity.NewInputItenary;
import com.eltatia.lotte.app.activity.itenary.SimpleInputItenary;

public class MenuUtamaIntenary extends Activity implements View.OnClickListener {
	/**
	 * Menu tiles looked up in onCreate. Go by the targets in onClick, not by the names:
	 * bStockProduc opens the map monitoring screen and bStockProduc2 opens the itinerary list.
	 */
	LinearLayout bCekin,bStockProduc,bStockProduc2,bPeriode;
	SessionManager session;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_intenary);
		session = new SessionManager(this);
		bCekin = (LinearLayout) findViewById(R.id.bCheckin);
		bStockProduc = (LinearLayout) findViewById(R.id.bStockProduk);
		bStockProduc2 = (LinearLayout) findViewById(R.id.bStockProduk2);
		bPeriode = (LinearLayout) findViewById(R.id.bPeriode);
		
		// bPeriode is hidden for every user before the login-type checks run, so hiding it again
		// in the type "2" branch changes nothing.
		bPeriode.setVisibility(View.GONE);
		
		// Login type "2" loses the map monitoring tile, the period tile and the live tracking
		// tile.
		if(session.getLogintype().equalsIgnoreCase("2")){
			bStockProduc.setVisibility(View.GONE);
			bPeriode.setVisibility(View.GONE);
			findViewById(R.id.bLiveTracking).setVisibility(View.GONE);
		}
		
		// Login type "5" loses only the check-in tile. Any other type keeps every tile except
		// bPeriode.
		if(session.getLogintype().equalsIgnoreCase("5")){
			bCekin.setVisibility(View.GONE);
		}
		
		// Listeners are set even on hidden tiles. A GONE view receives no touches, so for that
		// user the matching case in onClick is never reached.
		bCekin.setOnClickListener(this);
		bStockProduc.setOnClickListener(this);
		bStockProduc2.setOnClickListener(this);
		// the itinerary screens that nothing else starts
		findViewById(R.id.bKalender).setOnClickListener(this);
		findViewById(R.id.bInputOutlet).setOnClickListener(this);
		findViewById(R.id.bLiveTracking).setOnClickListener(this);
		findViewById(R.id.bRiwayatKerja).setOnClickListener(this);
		
		bPeriode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuUtamaIntenary.this,DataPeriode.class);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Picks the screen by the clicked view's id and starts it on top of this menu, which stays
		// on the back stack. An id with no case does nothing.
		switch(v.getId()){
		case R.id.bCheckin:
			Intent bcheckin = new Intent(MenuUtamaIntenary.this, SimpleInputItenary.class);; 
			startActivity(bcheckin);
			break;
		case R.id.bStockProduk:
			Intent brantai = new Intent(MenuUtamaIntenary.this, MapMonitoringItenaryActivity.class);
			startActivity(brantai);
			break;
		case R.id.bStockProduk2:
			Intent bretail = new Intent(MenuUtamaIntenary.this, ListItenaryActivity.class);
			startActivity(bretail);
			break;
		case R.id.bKalender:
			startActivity(new Intent(MenuUtamaIntenary.this, NewInputItenary.class));
			break;
		case R.id.bInputOutlet:
			startActivity(new Intent(MenuUtamaIntenary.this, InputIntenary.class));
			break;
		case R.id.bLiveTracking:
			startActivity(new Intent(MenuUtamaIntenary.this, MapLiveMonitoringActivity.class));
			break;
		case R.id.bRiwayatKerja:
			startActivity(new Intent(MenuUtamaIntenary.this, WorkActivty.class));
			break;
		
		}
	}
	@Override
	public void onBackPressed() {
		// Back is overridden without calling super, so pressing it only shows this dialog. The
		// activity ends only through finish() on YES.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("EXIT THIS PAGE");
		builder.setMessage("Are you sure ?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}

			
		});
		

		 
		// NO has an empty handler, so the dialog just closes and the menu stays open.
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) {
		            
		    }
		});

		 

		builder.show();     
	}

}
