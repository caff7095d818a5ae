/*
 * Shows the settings screen: onCreate styles the title and status bar and counts launches in its
 * own preferences file when a network is available. It then picks which ads to request from a
 * launch counter and attaches the preference fragment. Ads form two pairs, the Audience Network
 * view with the local banner and the interstitial with the full-screen ad, and each pair hands
 * over to its partner when a request fails. Each loader takes a fail flag, false on a first
 * attempt and true on a fallback, and listeners on a fallback request never hand back. The
 * fragment reaches this activity through static fields that onDestroy clears, and onResume
 * reapplies the stored orientation and full-screen choices.
 */
package avm.androiddukkanfree.activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import avm.androiddukkanfree.ncl.R;

import adload.FullScreenAd;
import adload.VideoAdCallback;
import adload.VideoAdLoader;

import aderror.AdFailure;

import adrequest.AdRequestConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mobilrek.ads.AdActivity;
import com.mobilrek.ads.Banner;

import java.util.ArrayList;
import java.util.List;

import util.AdFrequencyCounter;

public class SettingsActivity extends BaseActivity {
	
	/**
	 * Receives whichever banner loadAdView or loadBanner creates; each clears it before adding its
	 * own view.
	 */
	public LinearLayout adContainer;
	public LinearLayout adTmpContainer;
	/**
	 * Name of the preferences file that holds the launch counter; it is also passed to
	 * AdFrequencyCounter.
	 */
	public String prefsName = "ads_Settings";
	public FullScreenAd adManager=null;
	/**
	 * Set just before the first request of the matching ad type in onCreate. A listener falls back
	 * to the partner ad only when the flag for its own type is set.
	 */
	public boolean adViewTried = false;
	public boolean bannerTried = false;
	public boolean interstitialTried = false;
	public boolean nativeTried = false;
	/**
	 * Set in onDestroy and checked by the full-screen ad callback, so a late load does not open an
	 * ad screen for a destroyed activity.
	 */
	public boolean destroyed = false;
	/**
	 * Static, so it is shared by every instance; onDestroy destroys and clears this and
	 * interstitialAd.
	 */
	public static AdView adView;
	public static InterstitialAd interstitialAd;
	/**
	 * Static so the fragment's alarm handler can find a parent for its snackbar; cleared together
	 * with activity in onDestroy.
	 */
	public static CoordinatorLayout coordinatorLayout;
	/**
	 * Static so the fragment's listeners can reach the most recently created instance; onDestroy
	 * clears it.
	 */
	public static Activity activity;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		String title = getResources().getString(R.string.menu_settings);

        // The custom title layout must contain a Toolbar with id toolbar, since its title is set
        // without a null check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.custom_titlebar);
            actionBar.setDisplayHomeAsUpEnabled(true);

            Toolbar toolbar = (Toolbar) actionBar.getCustomView().findViewById(R.id.toolbar);
            toolbar.setTitle(title);
        }
		
    	try{
			// Status bar colouring needs API 21; any failure is ignored so the screen still opens.
			if(Build.VERSION.SDK_INT >= 21){
				Window window = this.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(getResources().getColor(R.color.bg_color));
			}
		}catch (Exception e) {}
		
		// Set before the fragment is attached so its listeners can reach this instance.
		activity = this;

		adTmpContainer = (LinearLayout) findViewById(R.id.ads_tmp);
    	coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl_root);
		adContainer = (LinearLayout) findViewById(R.id.ads);
		
		ConnectivityManager cm = (ConnectivityManager) SettingsActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Counts as offline when the service, the active network or its connected-or-connecting
	    // state is missing. Both containers are then hidden and no ad is requested.
	    boolean offline = cm == null || cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnectedOrConnecting();
		if(offline) {
			adContainer.setVisibility(View.GONE);
			adTmpContainer.setVisibility(View.GONE);
		}else{
			//increment launch counter on preferences
			SharedPreferences preferences = getSharedPreferences(prefsName, 0);
		    // If reading the stored value throws, 1 is written; otherwise a first launch reads 0
		    // and stores 1.
		    long count = 1;
		    try {
		    count = preferences.getLong("count", 0);
		    count++;
		    }catch (Exception e) {}

		    SharedPreferences.Editor editor = preferences.edit();
		    editor.putLong("count", count);
		    // commit writes synchronously and returns only when done, unlike apply.
		    editor.commit();


			// Reset so fallbacks started by this launch follow only the ad types requested below.
			adViewTried = false;
			bannerTried = false;
			interstitialTried = false;
			nativeTried = false;

			// For a non-negative counter the remainder is 0 or 1. An odd negative counter gives -1
			// and falls to the else branch, which hides both containers.
			long reminder = AdFrequencyCounter.getCount(SettingsActivity.this, prefsName)%2;

			// Even counts start with the local banner, odd counts with the Audience Network view;
			// each can fall back to the other.
			if(reminder == 0){
				try { 
					bannerTried = true;
					loadBanner(false);
				}catch (Exception e) {}
			}else if(reminder == 1){	    
				adViewTried = true;
				loadAdView(false);
			}else{
				adContainer.setVisibility(View.GONE);
				adTmpContainer.setVisibility(View.GONE);
			}

			// Computed the same way, so with an unchanged counter an even launch pairs the banner
			// with the full-screen ad and an odd launch pairs the Audience Network view with a
			// possible interstitial.
			reminder = AdFrequencyCounter.getCount(SettingsActivity.this, prefsName)%2;

			if(reminder == 0){
				try{
				nativeTried =  true;
				loadNativeAd(false);
				}catch (Exception e) {}
			}else if(reminder == 1){	    
				// Interstitials are requested only on odd counts that are also multiples of five:
				// a counter of 5 or 15 loads one, 7 does not, and 10 is even and takes the
				// full-screen branch.
				if(AdFrequencyCounter.getCount(SettingsActivity.this, prefsName) % 5 == 0){
					interstitialTried =  true;
					try {
					loadInterstitial(false);
					}catch (Exception e) {}
				}
			}
			
		}
		
		// Runs on both the online and offline paths; replace drops any fragment already in the
		// container.
		FragmentManager fm = getSupportFragmentManager();
		androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.container, new SettingsFragment());
		ft.commit();
	}

   /**
    * Builds the preference screen from XML and wires listeners that apply each change at once.
    * Every change listener returns true, so each new value is also saved.
    */
   public static class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {
	    
	   public static final int DEFAULT_INDEX = 0;
	   public Preference fontPreference;
	   public Preference upsideDownPreference;
	   public Preference statusbarPreference;
	   public Preference alarmPreference;
	   public Context prefContext;
	   
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		        setPreferencesFromResource(R.xml.settings_preferences, rootKey);
		        
		        // Kept for the listeners, which use it to read preferences and the package
		        // manager.
		        prefContext = getActivity();
		        
		        fontPreference = findPreference("font");
		        alarmPreference = findPreference("alarm");
				upsideDownPreference = findPreference("upsideDown");
				statusbarPreference = findPreference("statusbar");

		        // The font preference stores its index as a string, default "0"; it must parse to
		        // a valid position in the font_name array or this line throws.
		        int fontCode = Integer.parseInt(androidx.preference.PreferenceManager.getDefaultSharedPreferences(prefContext).getString("font", "0"));
		        fontPreference.setSummary(getResources().getStringArray(R.array.font_name)[fontCode]);
			        
				// newValue is the value about to be saved, so the summary is read from it rather
				// than from shared preferences.
				fontPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						int fontCode = Integer.parseInt(newValue.toString());
						fontPreference.setSummary(getResources().getStringArray(R.array.font_name)[fontCode]);
						return true;
					}
				});
				
			    statusbarPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){

						// parseBoolean is true only for the text "true" in any case; anything
						// else, null included, counts as off.
						boolean switchOn = Boolean.parseBoolean(String.valueOf(newValue));
						try {
							// On shows the status bar by leaving full-screen mode; off hides it.
							// Exceptions, including a null static activity, are swallowed so the
							// switch still saves.
							if (switchOn) {
								activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
							} else {
								activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
							}
						} catch (Exception e) {}

						return true;
					}
				});
			    
			    upsideDownPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						
						boolean switchOn = Boolean.parseBoolean(String.valueOf(newValue));
						try {

						if (switchOn) {									
							// On locks the activity in landscape; off hands orientation back to
							// the sensor. onResume applies the same mapping.
							activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						} else {
							activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
						}catch (Exception e) {}

						return true;
					}
				});
				
				alarmPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
					@Override
					public boolean onPreferenceClick(Preference preference){
						
						// One intent is reused: each setClassName replaces the previous target,
						// and the first package and class pair that resolves to an activity is
						// started.
						Intent intent = new Intent();
						boolean exception = true;
						final String[][] SYS = {
								{"Standar Alarm Clock2", "com.google.android.deskclock", "com.android.deskclock.AlarmClock"},
								{"HTC", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"},
								{"Standard", "com.android.deskclock", "com.android.deskclock.AlarmClock"},
								{"Froyo", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
								{"Motorola", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"},
								{"Sony Ericsson", "com.sonyericsson.alarm", "com.sonyericsson.alarm.Alarm"},
								{"Samsung", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"},
								{"Diger", "com.android.alarmclock", "com.android.alarmclock.AlarmClock"},
								{"Standard-1", "com.android.deskclock", "com.android.deskclock.DeskClock"},
								{"Standard-2", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
								{"Standard-3", "com.google.android.deskclock", "com.google.android.deskclock.DeskClock"},
								{"SEC-1", "com.sec.android.app.clockpackage", ".alarm.AlarmDetail"},
								{"SEC-2", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.alarm.AlarmDetail"},
								{"LGE", "com.lge.clock", "com.lge.clock.AlarmClockActivity"},
								{"MCS", "net.maicas.android.alarmsolo", "net.maicas.android.alarmsolo.AlarmClock"},
								{"XTF", "com.alarmclock.xtreme.free", "com.alarmclock.xtreme.free.AlarmClock"}
						};

						for (int i = 0; i < SYS.length; i++) {
							intent.setClassName(SYS[i][1], SYS[i][2]);

							PackageManager packageManager = prefContext.getPackageManager();
							// An empty result means that activity is not installed on this device,
							// so the loop moves to the next pair.
							List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
							boolean isIntentSave = list.size() > 0;

							if (isIntentSave) {
								exception=false;
								startActivity(intent);
								break;
							}
						}

						// Reached only when no pair resolved. It tries the generic alarm-list
						// action, and if starting that throws, shows the saatmesaj string in a
						// snackbar.
						if(exception){
							try {
							intent = new Intent("android.intent.action.SHOW_ALARMS");
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							}catch (Exception e){
								Context context = getActivity();
								View view = coordinatorLayout;
								String message = getResources().getString(R.string.saatmesaj);

								// find the view group the snackbar is attached to
								ViewGroup parentGroup = null;
								// Walks up from the static coordinator layout. A CoordinatorLayout
								// is taken at once and the content FrameLayout ends the search,
								// while any other FrameLayout is kept as a fallback as the climb
								// goes on.
								do {
									if (view instanceof CoordinatorLayout) {
										parentGroup = (ViewGroup) view;
										break;
									}
									if (view instanceof FrameLayout) {
										if (view.getId() == android.R.id.content) {
											parentGroup = (ViewGroup) view;
											break;
										}
										parentGroup = (ViewGroup) view;
									}
									if (view != null) {
										ViewParent parent = view.getParent();
										if (parent instanceof View) {
											view = (View) parent;
										} else {
											view = null;
										}
									}
								} while (view != null);
								// When the static layout has been cleared, the first pass finds
								// nothing and this exception leaves the click handler.
								if (parentGroup == null) {
									throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
								}

								Snackbar snackbar = Snackbar.make(parentGroup, message, Snackbar.LENGTH_LONG);

								View snackbarView = snackbar.getView();
								// Styled by hand: red background drawable, white 14sp text without
								// forced capitals.
								snackbarView.setBackground(context.getResources().getDrawable(R.drawable.row_snackbar_red));
								TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
								textView.setTextColor(Color.WHITE);
								textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
								textView.setAllCaps(false);

								snackbar.show();
							}
						}
		
						// Returns true on every path, marking the click as handled.
						return true;
					}
				});
				
	   }
		    	   
    }
   
   	@Override
	public void onDestroy() {
		try{
			destroyed=true;
			}catch (Exception e) {}
		
		// The static view may already be null; destroy then throws and the catch skips the reset.
		try{
			adView.destroy();
			adView=null;
			}catch (Exception e) {}
		
		try {
			if (interstitialAd != null) {
				interstitialAd.destroy();
				interstitialAd = null;
			}
		}catch (Exception e) {}

		// Only the instance that last set the statics clears them, so an older activity finishing
		// after a newer one started leaves the newer references in place.
		if (activity == this) {
			activity = null;
			coordinatorLayout = null;
		}
		super.onDestroy();
	}
   	
   	
   @Override
   public void onResume() {
	   
	  // Reapplies both stored switches each time the screen returns, with the same mappings as the
	  // fragment listeners. With nothing stored the defaults give sensor orientation and
	  // full-screen mode.
	  final int orientation = androidx.preference.PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).getBoolean("upsideDown", false) ?
	  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR;
	  setRequestedOrientation(orientation);	
	  
	  try {
		  final boolean onOff = androidx.preference.PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).getBoolean("statusbar", false);
          if (onOff) {
	        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      } else {
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      }
	  }catch (Exception e) {}

	   super.onResume();
   }

	/**
	 * Builds an Audience Network banner, swaps it into adContainer and requests it.
	 */
	public void loadAdView(final boolean fail) {
		try {
			adView = new AdView(SettingsActivity.this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
			
			adContainer.removeAllViews();
			adContainer.addView(adView);
			AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
			
			AdListener listener = new AdListener() {
				
				@Override
				public void onError(Ad ad, AdError error) {
					// Falls back to the local banner only when this view was the first choice and
					// this call is not itself a fallback.
					if (adViewTried && !fail) {
						loadBanner(true);
					}
				}
				
				@Override
				public void onAdLoaded(Ad ad) {
				}
				
				@Override
				public void onAdClicked(Ad ad) {
					
				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}

			};

			adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
		}catch (Exception e) {
			// Setup errors fall back to the banner with fail set whatever this call's flag was, so
			// that banner request hands nothing back.
			loadBanner(true);
		}
	}

	/**
	 * Builds a local Banner with a fixed request config and one device id list, issues the
	 * request, then places the banner in adContainer.
	 */
	public final void loadBanner(final boolean fail){
		try {
			Banner banner = new Banner(SettingsActivity.this);
			
    		ArrayList<String> array = new ArrayList<>();
    		array.add("0C290097B56F56B0C27036E9EFFB4F90");

			AdRequestConfig adConfs = new AdRequestConfig("000000000000001_000000000000007",(byte)0, array);
			banner.setBannerAdListener(new Banner.b_2(){
				@Override
				public void b(Banner banner) {
				}

				@Override
				public void c(Banner banner) {
					// Callbacks c and d hand over to the Audience Network view only when the
					// banner was the first choice and this call is not a fallback. The catch below
					// checks only the fail flag.
					if (bannerTried) {
						if(!fail) {
							loadAdView(true);
						}
					}
				}

				@Override
				public void d(AdFailure failure) {
					if (bannerTried) {
						if(!fail) {
							loadAdView(true);
						}
					}
				}

				@Override
				public void a() {}

				@Override
				public void e() {}
			});
			
			banner.b(adConfs);
			adContainer.removeAllViews();
			adContainer.addView(banner);
		    
		} catch (Exception e) {
			if (!fail) {
				loadAdView(true);
			}
		}
	}
	
	/**
	 * Stores the interstitial in the static field and requests it. An error, or an exception
	 * during setup, tries the full-screen ad when the interstitial was the first choice and this
	 * call is not a fallback.
	 */
	public final void loadInterstitial(final boolean fail) {
		
		try {
			interstitialAd = new InterstitialAd(SettingsActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
			AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

			InterstitialAdListener listener = new InterstitialAdListener() {

				    @Override
					public void onInterstitialDisplayed(Ad ad) {
					}


				    @Override
					public void onInterstitialDismissed(Ad ad) {
					}


				    @Override
					public void onError(Ad ad, AdError adError) {

				    	   if (interstitialTried) {
				    		   if (!fail) {
				    			   loadNativeAd(true);
				    		   }
				    	   }	
					}


				    @Override
					public void onLoggingImpression(Ad ad) {
					}


				    @Override
					public void onAdClicked(Ad ad) {
					}


			        @Override
					public void onAdLoaded(Ad ad) {
						// Show the ad
						try {
							// Shows the ad 7500 ms after it loads; the null check at run time
							// skips it if onDestroy cleared the field during the wait.
							Handler handler = new Handler();
							Runnable runnable = new Runnable() {
								public void run() {
									if (interstitialAd != null) {
										interstitialAd.show();
									}
								}
							};
							handler.postDelayed(runnable, 7500L);
						}catch (Exception e){}
			        }
				
				};

		   interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());		   
		
		} catch (Exception e) {
			if (interstitialTried) {
				if (!fail) {
					loadNativeAd(true);
				}
			}	
		}
	
	}

	/**
	 * Requests a full-screen ad whose listener shows the first returned ad itself. On failure or
	 * no fill it hands over to the interstitial when this type was the first choice.
	 */
	public final void loadNativeAd(final boolean fail){
		try{
			
			adManager = new FullScreenAd(this);
			
    		ArrayList<String> array = new ArrayList<>();
    		array.add("0C290097B56F56B0C27036E9EFFB4F90");

			AdRequestConfig adConfs = new AdRequestConfig("000000000000001_000000000000008",(byte)0, array);
			
		    adManager= new FullScreenAd(this, adConfs, new FullScreenAd.Listener(){

				@Override
				public void onAdLoaded() {
												
					if (!destroyed) {
						FullScreenAd manager = adManager;
						try {
							// Only the first ad in the list is used, and an empty list shows
							// nothing. A video value of 0 opens AdActivity with the ad's fields as
							// extras; any other value goes through VideoAdLoader.
							if (manager.ads.size() > 0) {
								if (manager.ads.get(0).video == 0) {
									Intent intent = new Intent(manager.context, AdActivity.class);
									intent.putExtra("reklam_detay_sirano", manager.ads.get(0).detailId);
									intent.putExtra("reklam_sirano", manager.ads.get(0).adId);
									intent.putExtra("reklam_url", manager.ads.get(0).url);
									intent.putExtra("reklam_url_click", manager.ads.get(0).clickUrl);
									intent.putExtra("video", manager.ads.get(0).video);
									intent.putExtra("daha_fazla_baslik", manager.ads.get(0).moreTitle);
									manager.context.startActivity(intent);
								} else {
									new VideoAdLoader(manager.context, manager.config, manager.ads.get(0).detailId,
											manager.ads.get(0).adId, manager.ads.get(0).videoData, new VideoAdCallback(manager));
								}
							}
						} catch (Exception e) {
							// Any exception while launching goes to the manager's own error
							// handling.
							manager.handleShowError();
						}
					}

				}

				@Override
				public void onAdOpened() {
					
				}

				@Override
				public void onAdFailed(AdFailure failure) {
					// onAdFailed and onNoFill share this path and call loadInterstitial with fail
					// set, so its error handler does not come back here.
					if (nativeTried) {
						if (!fail) {
							try {
								loadInterstitial(true);
							}catch (Exception e) {}
						}
					}
				}

				@Override
				public void onAdClosed() {

				}

				@Override
				public void onNoFill(FullScreenAd nativeAd) {
					if (nativeTried) {
						if (!fail) {
							try {
								loadInterstitial(true);
							}catch (Exception e) {}
						}
					}
				}	 

				@Override
				public void onAdShown(FullScreenAd nativeAd) {}
			    
			});
			
		}catch (Exception e) {
			// Setup exceptions take the same fallback as the failure callbacks.
			if (nativeTried) {
				if (!fail) {
					try {
						loadInterstitial(true);
					}catch (Exception ee) {}
				}
			}
		}
	}

}
