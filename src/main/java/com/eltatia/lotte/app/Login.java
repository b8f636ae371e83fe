/*
 * Runs the login screen. In onCreate, a stored session user id other than "0" sends the user
 * straight to MainActivity. Otherwise the screen finds its views, restores remembered credentials
 * and asks for storage permission, which starts ServiceTracking once granted. Pressing the login
 * button runs GPS, network, empty-field and mock-location checks, then ProsesLogin sends a GET
 * request off the main thread. The fields UsrName, Passwd, IDUSER and the task's success code
 * carry state between onClick, the background thread and onPostExecute, and together they decide
 * whether the menu opens or an error toast is shown.
 */
package com.eltatia.lotte.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltatia.lotte.app.activity.DeviceIdActivity;
import com.eltatia.lotte.app.activity.MainActivity;
import com.eltatia.lotte.app.fcm.FcmStorer;
import com.eltatia.lotte.app.model.UsertData;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Login extends Activity implements View.OnClickListener {
	Button bLogin, bDaftar;
	Button ivFaq;
	EditText Username, Password;
	
	public static String STUSER = "";
	protected String IDUSER = "-";
	private ProgressDialog pDialog;
	Boolean isInternetPresent = false;
	ConnectionDetector connectionDetector;
	LocationManager locationManager;
	private SessionManager session ;
	private SessionGlobal sessionGlobal;
	private FcmStorer fcmStorer;
	public static String Nama = "";
	private String DeviceNam="";
	String UsrName,Passwd;
	private String Operator="";
	private String maintenance="";
	private String key = "";
	private long dateend = 0;
	private boolean shPassword = false;
    private static final int PERMISSIONS_REQUEST_CODE = 158;
    @BindString(R.string.login_file) String loginFile;
    @BindView(R.id.remember) CheckBox rememberCheck;
    @BindView(android.R.id.content)  ViewGroup rootView;
    /**
     * Reads the network operator name from TelephonyManager; it is sent as the "operator" login
     * parameter.
     */
    private String getOperatorname() {
	    TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
	   return tm.getNetworkOperatorName();
	} 
    /**
     * Builds a readable device label that is sent as "dev_name". For example, manufacturer
     * "samsung" with model "SM-G960F" gives "Samsung SM-G960F". A model that already starts with
     * the manufacturer is used alone. The startsWith test is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        String result = "";
        boolean capitalizeNext = true;
        // A non-letter leaves capitalizeNext set, so the next letter is still raised. For example,
        // "x 2nd" becomes "X 2Nd" because '2' is skipped and 'n' becomes 'N'.
        for (char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                result = result + Character.toUpperCase(c);
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                result = result + c;
            }
        }
        return result;
    } 
    @Override
    public void onBackPressed() {
   	// Asks for confirmation before leaving. YES finishes the activity, and NO only closes the
   	// dialog.
   	AlertDialog.Builder adb = new AlertDialog.Builder(Login.this);					 
		adb.setTitle("EXIT APP");				
		adb.setMessage("Are you sure ?");
		adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {                    
		    public void onClick(DialogInterface v, int id) {			
		    finish();
		    }
		});
		adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {		 		
		    public void onClick(DialogInterface v, int id) {                     
		  	
		    }
		});
		adb.show();   
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login2);
		// Binding must follow setContentView, because it looks up rememberCheck and rootView in
		// the inflated layout and also loads loginFile.
		ButterKnife.bind(this);

		// Supplies the registration id that ProsesLogin sends as "gcm_id".
		fcmStorer = new FcmStorer(this);
		
	 //saat activity nak mulai,kita ambil ID
		session = new SessionManager(this);
		sessionGlobal = new SessionGlobal(this);

		TextView varsion_name = (TextView)findViewById(R.id.varsion_name);
		varsion_name.setText("Version 1.1.0-(3) "+getString(R.string.tgl_update));
		DeviceNam=getDeviceName();
		Operator=getOperatorname();
	    
	    // "0" means no one is logged in. StartMenu finishes this activity, but the rest of
	    // onCreate still runs.
	    if (!session.getIdUser().equalsIgnoreCase("0")) 
	    {	   
	    	Nama=session.getNamaUser();
	    	IDUSER=session.getIdUser();
	    	
	    	
	    	StartMenu();
	    }
	    
		// setVariable assigns bLogin and bDaftar, so it has to run before the listeners are
		// attached.
		setVariable();
		
		bLogin.setOnClickListener(this);
		bDaftar.setOnClickListener(this);

        // The user's answer arrives in onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
        PermissionUtils.requestPermission(this, rootView, android.Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_CODE);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[],int[] grantResults){
        // Starts tracking only when the first requested permission was granted and the service is
        // not already in the running list.
        if(requestCode == PERMISSIONS_REQUEST_CODE)
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
               if(!isMyServiceRunning(ServiceTracking.class))
                   startService(new Intent(Login.this, ServiceTracking.class));
            }
    }

    @Override
	protected void onResume() {
		super.onResume();
	}
	// Custom method to determine whether a service is running
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service. Matching is done on the fully
		// qualified class name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
    /**
     * Anything other than "0" in ALLOW_MOCK_LOCATION counts as mock locations being allowed.
     */
    public static boolean isMockSettingsON(Context context) {
        // returns true if mock location enabled, false if not enabled.
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0"))
            return false;
        else
            return true;
    }
    
	
	
	
	/**
	 * Parses s_milis with the given SimpleDateFormat pattern into epoch milliseconds. It returns 0
	 * when parsing fails.
	 */
	private long  DatetoMilis(String s_milis,String Format){
	
		long milis=0;
		SimpleDateFormat sdf = new SimpleDateFormat(Format);
        Date d_milis;
		try {
			d_milis = sdf.parse(s_milis);
			 milis=d_milis.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
	return milis;
	}
	
	
	@SuppressLint("ClickableViewAccessibility")
	private void setVariable() {
		// ambil variable
		bLogin = (Button) findViewById(R.id.btMasuk);
		bDaftar = (Button) findViewById(R.id.btDaftar);
		Username = (EditText) findViewById(R.id.etUsername);
		Password = (EditText) findViewById(R.id.etPassword);
		ivFaq= (Button) findViewById(R.id.ivFaq);

        // When remember-me was saved on an earlier login, the checkbox and both fields are
        // refilled from SessionGlobal.
        if (sessionGlobal.getRememberMe()){
            rememberCheck.setChecked(true);
            Username.setText(sessionGlobal.getUsername());
            Password.setText(sessionGlobal.getPass());
        }
		ImageView ivHp =  findViewById(R.id.imageView111);
		ivHp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Login.this,DeviceIdActivity.class);
				startActivity(i);
			}
		});
		// This icon is used only for its intrinsic width, which sizes the tap area at the right
		// edge of the password field.
		final Drawable drawable = getResources().getDrawable(android.R.drawable.ic_menu_view);
                      
		Password.setOnTouchListener(new View.OnTouchListener() {
		            @Override
		            public boolean onTouch(View v, MotionEvent event) {
		                // Index 2 is the right compound drawable. Without it there is no eye icon
		                // and touches pass through untouched.
		                if (Password.getCompoundDrawables()[2] == null) 
		                   return false;
		                
		                // The toggle reacts only when the finger lifts, so a single tap flips the
		                // mode once.
		                if (event.getAction() != MotionEvent.ACTION_UP) 
		                    return false;
		        
		                // The tap area is the icon strip at the right. For example, width 600,
		                // right padding 20 and icon width 48 make any x above 532 toggle
		                // visibility. Returning false still lets the EditText handle focus and the
		                // cursor.
		                if (event.getX() > Password.getWidth() - Password.getPaddingRight() - drawable.getIntrinsicWidth()) 
		                { if (shPassword==true) {
							// shPassword tracks the current mode, so each tap switches between
							// masked and visible text.
							Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		                 	shPassword=false;
		                	
		                }else {
		                	shPassword=true;
	                    	Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		                }
		                    
		                    
		                    return false;
		                }
		                return false;
		            }
		                      
		});

	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btMasuk:
			try {
				connectionDetector = new ConnectionDetector(getApplicationContext());
				locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
				
					UsrName = Username.getText().toString();
					Passwd = Password.getText().toString();
				
					// Without GPS the user is sent to location settings, and break skips every
					// later check.
					boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					if(!gps_enabled){
						Toast.makeText(Login.this, "Mohon Aktifkan GPS.!", Toast.LENGTH_LONG).show();
						startActivity(new Intent ("android.settings.LOCATION_SOURCE_SETTINGS"));
						break;
						
					}
					isInternetPresent = connectionDetector.isConnectingToInternet();
					if (isInternetPresent) 
					{	
						// The request is sent only when both fields are non-empty.
						if (Passwd.equalsIgnoreCase("") || UsrName.equalsIgnoreCase("")) 
						{
							Toast.makeText(Login.this,  "Field Tidak Boleh Kosong !!", Toast.LENGTH_SHORT).show();
						}
						else 
						{
						    if (isMockSettingsON(this)) {
				                Toast.makeText(Login.this, "FAKE GPS Aktif, Mohon Non-akifkan terlebih dahulu dan Uninstall", Toast.LENGTH_SHORT).show();
				            } else {
                                // Remember-me is saved or cleared before the request, whether or
                                // not the login succeeds.
                                if (rememberCheck.isChecked()){
                                    sessionGlobal.setRemeberMe(true);
                                    sessionGlobal.setUsername(UsrName);
                                    sessionGlobal.setPass(Passwd);
                                } else {
                                    sessionGlobal.setRemeberMe(false);
                                    sessionGlobal.setUsername("");
                                    sessionGlobal.setPass("");
                                }

				            	// ANDROID_ID becomes the task's only argument and is sent as
				            	// "dev_id".
				            	String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				                  // From HONEYCOMB on, the thread-pool executor lets this task run
				                  // alongside other AsyncTasks instead of queuing behind them.
				                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				                       new ProsesLogin().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, android_id);
				                  else
				                       new ProsesLogin().execute(android_id);
				            }
						}
						
					}else {
						Toast.makeText(Login.this, "Tidak Terdapat Koneksi Internet !!", Toast.LENGTH_SHORT).show();
					}
					
				break;				
			} catch (Exception e) {
				Toast.makeText(Login.this, "Terjadi Kesalahan, Silahkan Coba Lagi !.", Toast.LENGTH_SHORT).show();
				break;
			}
		// Opens DaftarFirst.
		case R.id.btDaftar:
			Intent pDaftar = new Intent(this,DaftarFirst.class);
			startActivity(pDaftar);
		    break;
		default:
        break;
		}
	}
	
	/**
	 * Results use these codes: 1 means logged in, 0 (the default) means wrong credentials, 2 means
	 * suspended and -1 means an exception was thrown. The task reads UsrName and Passwd, which
	 * onClick set just before execute.
	 */
	public class ProsesLogin extends AsyncTask<String, String, String> {
		int success = 0;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(Login.this);
		    pDialog.setMessage("Proses Autentrication ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			// success is reset so a code left over from an earlier run cannot leak into this one.
			success = 0;
			
		}		
		@Override
		protected String doInBackground(String... strings) 
		{
		    try {
		    	
		    	Database jsonParser = new Database();
				// The URL is built from string resources plus the loginFile resource that was
				// bound in onCreate.
				String url = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + loginFile;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("usr_cghde5",UsrName));
				params.add(new BasicNameValuePair("pss_ilg664etgcn",Passwd));
				params.add(new BasicNameValuePair("dev_name", DeviceNam));
				params.add(new BasicNameValuePair("operator", Operator));
				params.add(new BasicNameValuePair("gcm_id",fcmStorer.getRegistrationId()));
				params.add(new BasicNameValuePair("dev_id",strings[0]));
				JSONObject json = jsonParser.makeHttpRequest(url, "GET", params);
				// toleransi and lock_gps are stored for every reply, before success is checked. If
				// any key is missing, a JSONException turns the result into -1.
				success = json.getInt("success");
				session.setJRK_TOLERANSIS(json.getInt("toleransi"));
				session.setLOCKGPS(json.getInt("lock_gps"));
				// On success, the "login" object is mapped by Gson onto UsertData and copied field
				// by field into the session.
				if(success==1) {
					String  data_user = json.getJSONObject("login").toString();
					Gson gson = new Gson();
					UsertData ud = gson.fromJson(data_user, UsertData.class);

					session.setUserData(ud);

					// onPostExecute treats any IDUSER other than "-" as a successful login.
					IDUSER =ud.idLogin;
                    Nama = ud.user;
					session.setIdPrinciple(ud.idpriciple);
                    session.setIdUser(IDUSER);
                    sessionGlobal.setIdUser(IDUSER);
                    session.setlogintype(ud.level) ;
                    session.setKodePrinciple(ud.kode);
                    session.setNmaPrinciple(ud.namaP);
                    session.setArea(ud.area);
                    session.setJabatan(ud.jabatan);
                    session.setNamaUser(Nama);
                    session.setEmail(ud.email);
                    session.setNoHp(ud.nohp);
                    session.setImageUrl(ud.image_url);

				}else {
					pDialog.dismiss();
					
					// "-" marks the failure for onPostExecute.
					IDUSER = "-";
				}	
        	} catch (Exception e) 
        	{
				// Network, parsing or missing-key errors all end here. IDUSER keeps whatever value
				// it already had.
				success = -1;
			}
			return null;
		}
			
		@Override
		protected void onPostExecute(String file_url) 
		{
			pDialog.dismiss();
			

			// The branch is chosen by IDUSER, and success only picks the toast. Codes other than
			// 0, 2 and -1 show nothing.
			if (IDUSER.equalsIgnoreCase("-")) 
			{  if (success == 0 ) {
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Login.this, "Username dan Password Salah !.", Toast.LENGTH_SHORT).show();
						}
					});
				   
				}else if(success == 2){
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(Login.this, "Akun ada di Suspend, Silahkan Menghubungi Admin Untuk Mengaktifkannya Kembali.!", Toast.LENGTH_SHORT).show();
						}
					});
				}else if(success == -1){
					Toast.makeText(Login.this, "Gagal Terhubung ke Server, Silahkan Coba Lagi !.", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{ 
			  // IDUSER differs from "-" only after the success branch set it, so the main menu
			  // opens.
			  StartMenu();
			}	    		
		}

	}
	/**
	 * Resets IDUSER to "-", opens MainActivity and finishes Login, so Back does not return to this
	 * screen.
	 */
	private void StartMenu() 
	{   // idlogin sebentar
		Intent pindah =new Intent(this,MainActivity.class);
		IDUSER ="-";
		startActivity(pindah);
	   finish();
	}
}
