/*
 * Shows one chat conversation, with a compose bar and a list of messages. On start it binds the
 * views, reads settings from several SharedPreferences files and posts a request whose JSON-array
 * reply replaces the message list `j` and rebuilds the adapter. A send builds a map from the input
 * text, the image link, the current time and the stored sender and chat values, then appends it to
 * `j` and posts that same map. The response listener then overwrites `j` with whatever list comes
 * back. A check of network interface names runs at start-up, on send and on every row bind, and a
 * root check can end the process. Listview13Adapter draws each entry of `j` into the azak row
 * layout, adding links, fonts, reply previews and an optional video launch.
 */
package Ledit.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Scanner;

public class ChatcActivity extends AppCompatActivity {

	/**
	 * Holds the message map most recently built for sending. It starts empty, so the first request
	 * made in initializeLogic gets an empty map as its params. Each send then swaps in a fresh
	 * instance before adding it to `j`, which keeps earlier list entries from being changed.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Holds the rows the list shows. getView reads `j` by position instead of the adapter's own
	 * `_data`, while getCount uses `_data`. The two must therefore be the same list. They are,
	 * because every adapter is built from `j` right after `j` is reassigned or appended.
	 */
	private ArrayList<HashMap<String, Object>> j = new ArrayList<>();
	
	private FloatingActionButton _fab;
	private LinearLayout linear2;
	private LinearLayout linear23;
	private LinearLayout l;
	private ImageView av1;
	private ImageView imageview17;
	private LinearLayout linear3;
	private ImageView imageview18;
	private TextView textview1;
	private CircleImageView circleimageview1;
	private ImageView imageview1;
	private LinearLayout linear59;
	private LinearLayout hg;
	private LinearLayout linear70;
	private LinearLayout linear8;
	private LinearLayout banned_user;
	private ProgressBar progressbar1;
	private ListView listview13;
	private LinearLayout linear17;
	private LinearLayout linear14;
	private TextView textview6;
	private TextView textview5;
	private LinearLayout linear68;
	private EditText edittext3;
	private EditText edittext4;
	private TextView imglink;
	private ProgressBar progressbar2;
	private ImageView imageview19;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear62;
	private LinearLayout linear63;
	private LinearLayout linear64;
	private LinearLayout linear65;
	private ImageView imageview7;
	private TextView textview7;
	private ImageView imageview10;
	private TextView textview8;
	private ImageView imageview11;
	private TextView textview9;
	private LinearLayout linear71;
	private ImageView imageview16;
	private LinearLayout linear73;
	private TextView textview10;
	private TextView textview11;
	private ImageView imageview15;
	private LinearLayout linear74;
	private LinearLayout edittext;
	private LinearLayout edi;
	private ImageView paste_file;
	private ImageView imageview14;
	private EditText edittext1;
	private ImageView emoji;
	private ImageView Arsal;
	private ImageView imageview4;
	private TextView textview12;

	/**
	 * Its key "رنگ" picks the background colour of linear23 in initializeLogic.
	 */
	private SharedPreferences background;
	private RequestNetwork get;
	private RequestNetwork.RequestListener _get_request_listener;
	/**
	 * Its key "lko" is written just before the user is sent to BanActivity.
	 */
	private SharedPreferences lko;
	private Vibrator vi;
	/**
	 * Key "notif" controls vibration on send and key "notif2" controls the notification sound; an
	 * unset value acts like the first value checked after it.
	 */
	private SharedPreferences notif;
	/**
	 * Its key "iu" must equal "3" for a send to build a message and for getView to fill a row.
	 */
	private SharedPreferences iu;
	/**
	 * Holds the current chat's values under namec, IDc, profc, tikc and chc. They are copied into
	 * each outgoing message and compared against incoming rows.
	 */
	private SharedPreferences qc;
	/**
	 * Its key "sh" holds this user's own ID, which goes into each message's "ID" field and is
	 * compared with the chat's IDc.
	 */
	private SharedPreferences sh;
	private SharedPreferences fonttext;
	/**
	 * Receives the fields of a tapped video row so VideoActivity can read them after it starts.
	 */
	private SharedPreferences textv;
	/**
	 * Its key "size" sets the message text size. It is parsed as a number, so it must be empty or
	 * numeric.
	 */
	private SharedPreferences sizetext;
	
	/**
	 * One Intent is reused for every navigation; setClass is called again before each
	 * startActivity, so the target is always set fresh.
	 */
	private Intent goo = new Intent();
	/**
	 * Reassigned just before each send, so the "taim" stamp reflects the moment of sending, not
	 * the moment the activity was created.
	 */
	private Calendar llll = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.chatc);
		// initialize must run first: initializeLogic uses the preferences, `get` and
		// `_get_request_listener`, all of which are assigned there.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		linear2 = findViewById(R.id.linear2);
		linear23 = findViewById(R.id.linear23);
		l = findViewById(R.id.l);
		av1 = findViewById(R.id.av1);
		imageview17 = findViewById(R.id.imageview17);
		linear3 = findViewById(R.id.linear3);
		imageview18 = findViewById(R.id.imageview18);
		textview1 = findViewById(R.id.textview1);
		circleimageview1 = findViewById(R.id.circleimageview1);
		imageview1 = findViewById(R.id.imageview1);
		linear59 = findViewById(R.id.linear59);
		hg = findViewById(R.id.hg);
		linear70 = findViewById(R.id.linear70);
		linear8 = findViewById(R.id.linear8);
		banned_user = findViewById(R.id.banned_user);
		progressbar1 = findViewById(R.id.progressbar1);
		listview13 = findViewById(R.id.listview13);
		linear17 = findViewById(R.id.linear17);
		linear14 = findViewById(R.id.linear14);
		textview6 = findViewById(R.id.textview6);
		textview5 = findViewById(R.id.textview5);
		linear68 = findViewById(R.id.linear68);
		edittext3 = findViewById(R.id.edittext3);
		edittext4 = findViewById(R.id.edittext4);
		imglink = findViewById(R.id.imglink);
		progressbar2 = findViewById(R.id.progressbar2);
		imageview19 = findViewById(R.id.imageview19);
		hscroll1 = findViewById(R.id.hscroll1);
		linear62 = findViewById(R.id.linear62);
		linear63 = findViewById(R.id.linear63);
		linear64 = findViewById(R.id.linear64);
		linear65 = findViewById(R.id.linear65);
		imageview7 = findViewById(R.id.imageview7);
		textview7 = findViewById(R.id.textview7);
		imageview10 = findViewById(R.id.imageview10);
		textview8 = findViewById(R.id.textview8);
		imageview11 = findViewById(R.id.imageview11);
		textview9 = findViewById(R.id.textview9);
		linear71 = findViewById(R.id.linear71);
		imageview16 = findViewById(R.id.imageview16);
		linear73 = findViewById(R.id.linear73);
		textview10 = findViewById(R.id.textview10);
		textview11 = findViewById(R.id.textview11);
		imageview15 = findViewById(R.id.imageview15);
		linear74 = findViewById(R.id.linear74);
		edittext = findViewById(R.id.edittext);
		edi = findViewById(R.id.edi);
		paste_file = findViewById(R.id.paste_file);
		imageview14 = findViewById(R.id.imageview14);
		edittext1 = findViewById(R.id.edittext1);
		emoji = findViewById(R.id.emoji);
		Arsal = findViewById(R.id.Arsal);
		imageview4 = findViewById(R.id.imageview4);
		textview12 = findViewById(R.id.textview12);
		background = getSharedPreferences("background", Activity.MODE_PRIVATE);
		// One RequestNetwork serves both the initial fetch and every send, and both pass the same
		// listener.
		get = new RequestNetwork(this);
		lko = getSharedPreferences("lko", Activity.MODE_PRIVATE);
		vi = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		notif = getSharedPreferences("notif", Activity.MODE_PRIVATE);
		iu = getSharedPreferences("iu", Activity.MODE_PRIVATE);
		qc = getSharedPreferences("qc", Activity.MODE_PRIVATE);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		fonttext = getSharedPreferences("fonttext", Activity.MODE_PRIVATE);
		textv = getSharedPreferences("textv", Activity.MODE_PRIVATE);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		
		// The back icon closes only this screen.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Switches the compose bar into attach mode: it shows the hg panel and the imglink field
		// and hides the floating button. It also clears textview10, so a pending reply preview
		// does not carry over.
		paste_file.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				paste_file.setVisibility(View.GONE);
				imageview14.setVisibility(View.VISIBLE);
				hg.setVisibility(View.VISIBLE);
				imglink.setVisibility(View.VISIBLE);
				_fab.hide();
				linear70.setVisibility(View.GONE);
				textview10.setText("");
			}
		});
		
		// Leaves attach mode again. It clears textview10 just like the opposite switch, but it
		// leaves imglink visible and keeps whatever link it already holds.
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				paste_file.setVisibility(View.VISIBLE);
				imageview14.setVisibility(View.GONE);
				hg.setVisibility(View.GONE);
				_fab.show();
				textview10.setText("");
				linear70.setVisibility(View.GONE);
			}
		});
		
		// Swaps the send icon Arsal with imageview4 based on whether the input is empty. Send can
		// therefore only be tapped with some text. Only the empty string counts as empty: a single
		// space still shows Arsal.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				if ((_charSeq).equals("")) {
					imageview4.setVisibility(View.VISIBLE);
					Arsal.setVisibility(View.GONE);
				}
				else {
					Arsal.setVisibility(View.VISIBLE);
					imageview4.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		Arsal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// getActiveNetworkInfo returns null when there is no network, which is why the
				// null check comes before isConnectedOrConnecting.
				ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				if ((netInfo != null) && (netInfo.isConnectedOrConnecting())) {
					// finishAffinity closes this activity and every activity below it in the task,
					// not just this screen.
					if(vpn()){
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان را خاموش کنید");
						finishAffinity();
					}else{
						// Messages containing banned words send the user to the ban screen
						if (edittext1.getText().toString().contains("هکر") || edittext1.getText().toString().contains("هک") || edittext1.getText().toString().contains("حرومزاده") || edittext1.getText().toString().contains("هک شدید") || edittext1.getText().toString().contains("بیناموس")) {
							// commit writes the flag synchronously, so it is stored before
							// BanActivity starts and this screen finishes.
							lko.edit().putString("lko", "lko").commit();
							goo.setClass(getApplicationContext(), BanActivity.class);
							startActivity(goo);
							finish();
						}else{
							try {
								// Vibrates for 150 ms when the preference is unset or holds the
								// first stored value. The third value and any unrecognised value
								// both lead to no vibration.
								if (notif.getString("notif", "").equals("")) {
									vi.vibrate(150);
								}else{
									if (notif.getString("notif", "").equals("روشن")) {
										vi.vibrate(150);
									}else{
										if (notif.getString("notif", "").equals("خاموش")) {
											
										}
									}
								}
								// Same three-way choice as vibration, but for playing the default
								// notification sound; an unset "notif2" plays it.
								if (notif.getString("notif2", "").equals("")) {
									RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
								}else{
									if (notif.getString("notif2", "").equals("روشن")) {
										RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
									}else{
										if (notif.getString("notif2", "").equals("خاموش")) {
											
										}
									}
								}
								// Any "iu" value other than "3" skips everything below. The tap
								// still vibrates or plays sound, but no message is built or sent
								// and the input keeps its text.
								if (iu.getString("iu", "").equals("3")) {
									if(vpn()){
										SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
										finishAffinity();
									}else{
										llll = Calendar.getInstance();
										// Builds a new map rather than clearing the old one,
										// because the previous map is already an element of `j`
										// and would change with it.
										map = new HashMap<>();
										map.put("text", edittext1.getText().toString());
										map.put("img", imglink.getText().toString());
										// HH:mm is a 24-hour clock, so a send at 2:05 pm is
										// stamped "14:05".
										map.put("taim", new SimpleDateFormat("HH:mm").format(llll.getTime()));
										// The adapter calls toString() on text, img, taim, ID,
										// name, chan and reply for every row. Each row in `j`,
										// whether built here or received, needs all of these keys
										// non-null. For a video row, tikc is needed too.
										map.put("ID", sh.getString("sh", ""));
										map.put("name", qc.getString("namec", ""));
										map.put("tikc", qc.getString("tikc", ""));
										map.put("chan", qc.getString("chc", ""));
										map.put("reply", textview10.getText().toString());
										// Appending locally first makes the message appear at
										// once. The response listener later replaces `j` with the
										// returned list.
										j.add(map);
										get.setParams(map, 0);
										// The same map is given as request params, so the server
										// receives exactly the fields that were added to `j`.
										get.startRequestNetwork("POST", "https://shield.litebase.ir/insert_fYeXwBFDU0.php", "", _get_request_listener);
										listview13.setAdapter(new Listview13Adapter(j));
										listview13.smoothScrollToPosition(99999999);
										listview13.setSelection(99999999);
										((BaseAdapter) listview13.getAdapter()).notifyDataSetChanged();
										// Clearing edittext1 fires the TextWatcher, which swaps
										// Arsal back to imageview4. The remaining lines restore
										// the same resting compose state that imageview14 sets,
										// and also empty imglink.
										edittext1.setText("");
										imglink.setText("");
										_fab.show();
										paste_file.setVisibility(View.VISIBLE);
										imageview14.setVisibility(View.GONE);
										hg.setVisibility(View.GONE);
										linear70.setVisibility(View.GONE);
										textview10.setText("");
									}
								}
							} catch(Exception e) {
								// Any exception thrown while sending shows up as a toast with the
								// exception text appended to the message.
								SketchwareUtil.showMessage(getApplicationContext(), "مشکل در ارسال, ".concat(e.toString()));
							}
						}
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "اینترنت شما قطع است");
				}
			}
		});
		
		// Parses the reply with Gson as a JSON array of objects. With this generic type, JSON
		// numbers arrive as Double and their toString() gives "5.0", not "5". A null parse result
		// keeps the current `j`. A parse exception is swallowed, so the list stays as it was.
		_get_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					ArrayList<HashMap<String, Object>> reply = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (reply != null) j = reply;
					// A new adapter is built from the reassigned `j`, which keeps `j` and the
					// adapter's `_data` the same list.
					listview13.setAdapter(new Listview13Adapter(j));
					((BaseAdapter) listview13.getAdapter()).notifyDataSetChanged();
				} catch(Exception e) {
				}
			}
			
			// Request errors are ignored; the list keeps whatever it showed before.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// Exit if the device is rooted
		try {
			// Runs "su -c id" and checks the first whitespace-separated token. Output such as
			// "uid=0(root) gid=0(root)" yields "uid=0(root)", which contains uid=0 and exits the
			// process. If su is missing, exec throws, the catch ignores it and start-up continues.
			String[] su = new String[] { "su", "-c", "id" };
			Process p = Runtime.getRuntime().exec(su);
			Scanner input = new Scanner(p.getInputStream());
			if (input.hasNext())
			{
				if (input.next().contains("uid=0"))
				{
					System.exit(0);
				}
			}
		} catch(Exception e) {
		}
		// Only a recognised colour word changes the background, and an unset value gives white.
		// Any other stored value leaves the layout's own background untouched.
		if (background.getString("رنگ", "").equals("سیاه")) {
			linear23.setBackgroundColor(0xFF000000);
		}else{
			if (background.getString("رنگ", "").equals("سفید")) {
				linear23.setBackgroundColor(0xFFFFFFFF);
			}else{
				if (background.getString("رنگ", "").equals("قرمز")) {
					linear23.setBackgroundColor(0xFFFF1744);
				}else{
					if (background.getString("رنگ", "").equals("سبز")) {
						linear23.setBackgroundColor(0xFF00E676);
					}else{
						if (background.getString("رنگ", "").equals("آبی")) {
							linear23.setBackgroundColor(0xFF2196F3);
						}else{
							if (background.getString("رنگ", "").equals("صورتی")) {
								linear23.setBackgroundColor(0xFFD500F9);
							}else{
								if (background.getString("رنگ", "").equals("زرد")) {
									linear23.setBackgroundColor(0xFFFFEA00);
								}else{
									if (background.getString("رنگ", "").equals("بنفش")) {
										linear23.setBackgroundColor(0xFF512DA8);
									}else{
										if (background.getString("رنگ", "").equals("")) {
											linear23.setBackgroundColor(0xFFFFFFFF);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Unlike the send path, this calls finish(), which closes only this activity. The rest of
		// initializeLogic still runs after finish() returns.
		if(vpn()){
			SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
			finish();
		}else{
			// `map` is still the empty field value at this point, so this first request carries no
			// message fields.
			get.setParams(map, 0);
			get.startRequestNetwork("POST", "https://shield.litebase.ir/filter_WZh7ImDTse.php", "", _get_request_listener);
		}
		// The network state is read only once, at start. It decides whether the content or the
		// spinner shows, and nothing here updates it if connectivity changes later.
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if ((netInfo != null) && (netInfo.isConnectedOrConnecting())) {
			linear23.setVisibility(View.VISIBLE);
			progressbar1.setVisibility(View.GONE);
		}
		else {
			linear23.setVisibility(View.GONE);
			progressbar1.setVisibility(View.VISIBLE);
		}
		android.graphics.drawable.GradientDrawable CGD = new android.graphics.drawable.GradientDrawable();
		// Casting density to int truncates it. At a density of 2.75 the factor becomes 2, so the
		// 37 radius is 74 px rather than about 102 px.
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		CGD.setColor(Color.WHITE); CGD.setCornerRadius(37*(int)density); l.setElevation(4*(int)density); int rippleColor = 0xFF00E5FF; android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {rippleColor}); android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(colorStateList, CGD, null); l.setBackground(rippleDrawable); l.setClickable(true);
		android.graphics.drawable.GradientDrawable CGD22 = new android.graphics.drawable.GradientDrawable();
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		// The eight radii are x/y pairs in the order top-left, top-right, bottom-right,
		// bottom-left. Only the two top corners are rounded, giving the hg panel a flat bottom
		// edge.
		int[]color = new int[2]; color[0] = 0xFF7388C8; color[1] = 0xFF7388C1; android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, color); gradientDrawable.setCornerRadii(new float[]{38*(int)density,38*(int)density,38*(int)density,38*(int)density,0,0,0,0}); hg.setElevation(1*(int)density);
		int rippleColor22 = 0xFF7388C9; android.content.res.ColorStateList colorStateList22 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {rippleColor22}); android.graphics.drawable.RippleDrawable rippleDrawable22 = new android.graphics.drawable.RippleDrawable(colorStateList22, gradientDrawable, null); hg.setBackground(rippleDrawable22); hg.setClickable(true);
		// setSystemUiVisibility replaces all current flags with this one, so only the
		// light-status-bar flag stays set and the status bar icons turn dark.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// Arsal starts hidden because the input starts empty; the TextWatcher shows it once text
		// is typed.
		Arsal.setVisibility(View.GONE);
		banned_user.setVisibility(View.GONE);
		edittext3.setVisibility(View.GONE);
		edittext4.setVisibility(View.GONE);
		imglink.setVisibility(View.VISIBLE);
		hg.setVisibility(View.GONE);
		imageview14.setVisibility(View.GONE);
		_fab.setSize(FloatingActionButton.SIZE_MINI);
		textview10.setText("");
		linear70.setVisibility(View.GONE);
		// Each anonymous GradientDrawable subclass adds getIns to set the radius and colour
		// inline. These radii are raw pixels, not dp, so they look different on screens of
		// different density.
		edittext.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {this.setCornerRadius(a); this.setColor(b); return this;}}.getIns(80, 0xFF7388C9));
		edi.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {this.setCornerRadius(a); this.setColor(b); return this;}}.getIns(70, 0xFF7388C9));
		linear74.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {this.setCornerRadius(a); this.setColor(b); return this;}}.getIns(70, 0xFF7388C9));
		textview1.setText(qc.getString("namec", ""));
		Glide.with(getApplicationContext()).load(Uri.parse(qc.getString("profc", ""))).into(circleimageview1);
		// When the chat's stored ID equals this user's ID, l is hidden and linear8 is shown;
		// otherwise it is the reverse.
		if (qc.getString("IDc", "").equals(sh.getString("sh", ""))) {
			l.setVisibility(View.GONE);
			linear8.setVisibility(View.VISIBLE);
		}else{
			l.setVisibility(View.VISIBLE);
			linear8.setVisibility(View.GONE);
		}
		// Only the exact string "yes" shows imageview18.
		if (qc.getString("tikc", "").equals("yes")) {
			imageview18.setVisibility(View.VISIBLE);
		}else{
			imageview18.setVisibility(View.GONE);
		}
	}
	
	// Reports whether an active network interface looks like a VPN tunnel
	public boolean vpn() {
		// Walks every network interface and reports true as soon as a name contains "tun", "ppp"
		// or "pptp". For example, an interface list of lo, wlan0 and tun0 returns true at tun0.
		// `name` is updated only for interfaces that are up. Every name checked is logged at debug
		// level. Any exception during the walk is printed and the method returns false.
		try {
			String name = "";
			for (Iterator interir = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); interir.hasNext();) {
				NetworkInterface currentIE = (NetworkInterface) interir.next();
				if (currentIE.isUp()) {
					name = currentIE.getName();
				}
				Log.d("DEBUG", "IFACE NAME: " + name);
				if ( name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
					return true;
				}
			}
            
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Replaces each listed icon's background with a grey ripple, dropping any background the icon
	 * had before.
	 */
	public void _UserInterface() {
		_RippleView("#757575", emoji);
		_RippleView("#757575", Arsal);
		_RippleView("#757575", paste_file);
		_RippleView("#757575", imageview14);
		_RippleView("#757575", av1);
		_RippleView("#757575", imageview17);
		_RippleView("#757575", imageview15);
		_RippleView("#757575", imageview1);
		_RippleView("#757575", imageview16);
	}
	
	
	public void _RippleView(final String _colorrr, final View _id) {
		// A state set made of one empty array matches every view state, so the ripple always uses
		// the given colour. Color.parseColor throws on a string it cannot parse.
		int[][] states = new int[][] { new int[] { } };
		int[] colors = new int[] { Color.parseColor(_colorrr) };
		ColorStateList colorStateList = new ColorStateList(states, colors);
		_id.setBackground(new android.graphics.drawable.RippleDrawable(colorStateList, null, null));
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	public void _More() {
	}
	
	/**
	 * Adapter for listview13. Each row holds two bubble variants, linear1 and linear3, which are
	 * filled with the same data; visibility then decides which one shows.
	 */
	public class Listview13Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		/**
		 * Keeps a reference to the list passed in rather than a copy, so getCount follows later
		 * changes to that list.
		 */
		public Listview13Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				// Inflating with a null parent means the row root's layout parameters from azak
				// are not applied.
				_view = _inflater.inflate(R.layout.azak, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear13 = _view.findViewById(R.id.linear13);
			final LinearLayout linear12 = _view.findViewById(R.id.linear12);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final TextView nam2 = _view.findViewById(R.id.nam2);
			final TextView sh1 = _view.findViewById(R.id.sh1);
			final TextView name1 = _view.findViewById(R.id.name1);
			final TextView nam = _view.findViewById(R.id.nam);
			final LinearLayout linear16 = _view.findViewById(R.id.linear16);
			final LinearLayout me = _view.findViewById(R.id.me);
			final CircleImageView circleimageview1 = _view.findViewById(R.id.circleimageview1);
			final LinearLayout p1 = _view.findViewById(R.id.p1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final ImageView m1 = _view.findViewById(R.id.m1);
			final LinearLayout linear24 = _view.findViewById(R.id.linear24);
			final TextView taim1 = _view.findViewById(R.id.taim1);
			final LinearLayout linear18 = _view.findViewById(R.id.linear18);
			final LinearLayout linear22 = _view.findViewById(R.id.linear22);
			final TextView reply1 = _view.findViewById(R.id.reply1);
			final LinearLayout linear23 = _view.findViewById(R.id.linear23);
			final LinearLayout li = _view.findViewById(R.id.li);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView text1 = _view.findViewById(R.id.text1);
			final LinearLayout linear25 = _view.findViewById(R.id.linear25);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final TextView name2 = _view.findViewById(R.id.name2);
			final TextView sh2 = _view.findViewById(R.id.sh2);
			final CircleImageView circleimageview2 = _view.findViewById(R.id.circleimageview2);
			final LinearLayout you = _view.findViewById(R.id.you);
			final LinearLayout linear17 = _view.findViewById(R.id.linear17);
			final LinearLayout p2 = _view.findViewById(R.id.p2);
			final CardView cardview2 = _view.findViewById(R.id.cardview2);
			final ImageView m2 = _view.findViewById(R.id.m2);
			final LinearLayout linear8 = _view.findViewById(R.id.linear8);
			final TextView taim2 = _view.findViewById(R.id.taim2);
			final LinearLayout li1 = _view.findViewById(R.id.li1);
			final LinearLayout linear20 = _view.findViewById(R.id.linear20);
			final TextView reply2 = _view.findViewById(R.id.reply2);
			final LinearLayout linear19 = _view.findViewById(R.id.linear19);
			final LinearLayout linear21 = _view.findViewById(R.id.linear21);
			final ImageView imageview = _view.findViewById(R.id.imageview);
			final TextView text2 = _view.findViewById(R.id.text2);
			final LinearLayout linear26 = _view.findViewById(R.id.linear26);
			
			// This VPN check runs on every row bind. When it trips, the whole task is finished and
			// the row is returned without being filled.
			if(vpn()){
				SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
				finishAffinity();
			}else{
				
				if (iu.getString("iu", "").equals("3")) {
					// Both variants get the same text, time, ID, name and image, so switching
					// which variant is visible needs no further binding.
					text1.setText(j.get(_position).get("text").toString());
					text2.setText(j.get(_position).get("text").toString());
					taim1.setText(j.get(_position).get("taim").toString());
					taim2.setText(j.get(_position).get("taim").toString());
					sh1.setText(j.get(_position).get("ID").toString());
					sh2.setText(j.get(_position).get("ID").toString());
					nam.setText(j.get(_position).get("name").toString());
					nam2.setText(j.get(_position).get("name").toString());
					Glide.with(getApplicationContext()).load(Uri.parse(j.get(_position).get("img").toString())).into(imageview1);
					Glide.with(getApplicationContext()).load(Uri.parse(j.get(_position).get("img").toString())).into(imageview);
					// ID, name and avatar views are hidden in both bubbles, so a row shows only
					// the text, time, image, reply preview and video icon.
					sh1.setVisibility(View.GONE);
					sh2.setVisibility(View.GONE);
					name1.setVisibility(View.GONE);
					name2.setVisibility(View.GONE);
					circleimageview1.setVisibility(View.GONE);
					circleimageview2.setVisibility(View.GONE);
					android.graphics.drawable.GradientDrawable CGD = new android.graphics.drawable.GradientDrawable();
					// The radii order top-left, top-right, bottom-right, bottom-left gives the
					// `you` bubble a tighter bottom-left corner (6 dp) and the `me` bubble a
					// tighter bottom-right corner.
					int color = 0xFFFFF7FF; CGD.setColor(color); you.setElevation(getDip(0)); CGD.setCornerRadii(new float[]{getDip(32), getDip(32), getDip(32), getDip(32), getDip(32), getDip(32), getDip(6), getDip(6)}); you.setBackground(CGD); 
					android.graphics.drawable.GradientDrawable CGD2 = new android.graphics.drawable.GradientDrawable();
					int color2 = 0xFF23D7E2; CGD2.setColor(color2); me.setElevation(getDip(0)); CGD2.setCornerRadii(new float[]{getDip(32), getDip(32), getDip(32), getDip(32), getDip(6), getDip(6), getDip(32), getDip(32)}); me.setBackground(CGD2); 
					nam.setVisibility(View.GONE);
					nam2.setVisibility(View.GONE);
					// Only rows whose "chan" equals the current chat's chc show their linear1
					// bubble. Other rows keep a list slot with both bubbles hidden. linear3 is
					// hidden in both branches.
					if (qc.getString("chc", "").equals(j.get(_position).get("chan").toString())) {
						linear1.setVisibility(View.VISIBLE);
						linear3.setVisibility(View.GONE);
					}
					else {
						linear1.setVisibility(View.GONE);
						linear3.setVisibility(View.GONE);
					}
					// An empty "img" hides both image views. Any non-empty value, including a
					// video link, keeps them visible.
					if (j.get(_position).get("img").toString().equals("")) {
						imageview1.setVisibility(View.GONE);
						imageview.setVisibility(View.GONE);
					}
					else {
						imageview1.setVisibility(View.VISIBLE);
						imageview.setVisibility(View.VISIBLE);
					}
					text1.setClickable(true);
					// Linkify.ALL turns web addresses, email addresses and phone numbers in the
					// text into clickable links, shown in blue.
					Linkify.addLinks(text1,Linkify.ALL);
					text1.setLinkTextColor(Color.parseColor("#2962ff"));
					text1.setLinksClickable(true);
					text2.setClickable(true);
					Linkify.addLinks(text2,Linkify.ALL);
					text2.setLinkTextColor(Color.parseColor("#2962ff"));
					text2.setLinksClickable(true);
					// An empty "reply" hides both reply previews; otherwise the reply text appears
					// above both bubbles.
					if (j.get(_position).get("reply").toString().equals("")) {
						p1.setVisibility(View.GONE);
						p2.setVisibility(View.GONE);
					}else{
						reply1.setText(j.get(_position).get("reply").toString());
						reply2.setText(j.get(_position).get("reply").toString());
						p1.setVisibility(View.VISIBLE);
						p2.setVisibility(View.VISIBLE);
					}
					android.graphics.drawable.GradientDrawable CGD3 = new android.graphics.drawable.GradientDrawable();
					float density = getApplicationContext().getResources().getDisplayMetrics().density;
					int color3 = 0xFF4CAF50; CGD3.setColor(color3); li.setElevation(1*(int)density); CGD3.setCornerRadii(new float[]{16*(int)density, 16*(int)density, 360*(int)density, 360*(int)density, 360*(int)density, 360*(int)density, 16*(int)density, 16*(int)density}); 	
					int rippleColor3 = 0xFFE0E0E0; android.content.res.ColorStateList colorStateList3 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {rippleColor3}); android.graphics.drawable.RippleDrawable rippleDrawable3 = new android.graphics.drawable.RippleDrawable(colorStateList3, CGD3, null); li.setBackground(rippleDrawable3); li.setClickable(true); 
					android.graphics.drawable.GradientDrawable CGD4 = new android.graphics.drawable.GradientDrawable();
					float density2 = getApplicationContext().getResources().getDisplayMetrics().density;
					int color4 = 0xFF40C4FF; CGD4.setColor(color4); reply1.setElevation(1*(int)density2); CGD4.setCornerRadius(16*(int)density2);
					int rippleColor4 = 0xFFE0E0E0; android.content.res.ColorStateList colorStateList4 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {rippleColor4}); android.graphics.drawable.RippleDrawable rippleDrawable4 = new android.graphics.drawable.RippleDrawable(colorStateList4, CGD4, null); p1.setBackground(rippleDrawable4); p1.setClickable(true); 
					android.graphics.drawable.GradientDrawable CGD5 = new android.graphics.drawable.GradientDrawable();
					float density3 = getApplicationContext().getResources().getDisplayMetrics().density;
					int color5 = 0xFF69F0AE; CGD5.setColor(color5); reply2.setElevation(1*(int)density3); CGD5.setCornerRadius(16*(int)density3);
					int rippleColor5 = 0xFFE0E0E0; android.content.res.ColorStateList colorStateList5 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {rippleColor5}); android.graphics.drawable.RippleDrawable rippleDrawable5 = new android.graphics.drawable.RippleDrawable(colorStateList5, CGD5, null); p2.setBackground(rippleDrawable5); p2.setClickable(true); 
					android.graphics.drawable.GradientDrawable CGD6 = new android.graphics.drawable.GradientDrawable();
					float density4 = getApplicationContext().getResources().getDisplayMetrics().density;
					int color6 = 0xFFE91E63; CGD6.setColor(color6); li.setElevation(1*(int)density4); CGD6.setCornerRadii(new float[]{360*(int)density4, 360*(int)density4, 0, 0, 0, 0, 360*(int)density4, 360*(int)density4}); 	
					int rippleColor6 = 0xFFE0E0E0; android.content.res.ColorStateList colorStateList6 = new android.content.res.ColorStateList(new int[][] { new int[]{} }, new int[] {rippleColor6}); android.graphics.drawable.RippleDrawable rippleDrawable6 = new android.graphics.drawable.RippleDrawable(colorStateList6, CGD6, null); li1.setBackground(rippleDrawable6); li1.setClickable(true); 
					// The stored size is parsed as a double and truncated, so "15.7" sets 15 sp on
					// both bubbles. A non-numeric value would make parseDouble throw a
					// NumberFormatException.
					if (!sizetext.getString("size", "").equals("")) {
						text1.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
						text2.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
					}
					// Any "img" value containing "mp4" anywhere counts as a video and shows the
					// play icons.
					if (j.get(_position).get("img").toString().contains("mp4")) {
						m1.setVisibility(View.VISIBLE);
						m1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// Each field is committed separately and synchronously, so all of
								// them are stored before VideoActivity starts. "profv" takes the
								// current chat's profile from qc, not a value from the row.
								textv.edit().putString("videov", j.get(_position).get("img").toString()).commit();
								textv.edit().putString("textv", j.get(_position).get("text").toString()).commit();
								textv.edit().putString("namev", j.get(_position).get("name").toString()).commit();
								textv.edit().putString("taimv", j.get(_position).get("taim").toString()).commit();
								textv.edit().putString("tikv", j.get(_position).get("tikc").toString()).commit();
								textv.edit().putString("idv", j.get(_position).get("chan").toString()).commit();
								textv.edit().putString("profv", qc.getString("profc", "")).commit();
								goo.setClass(getApplicationContext(), VideoActivity.class);
								startActivity(goo);
							}
						});
						m2.setVisibility(View.VISIBLE);
						m2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								textv.edit().putString("videov", j.get(_position).get("img").toString()).commit();
								textv.edit().putString("textv", j.get(_position).get("text").toString()).commit();
								textv.edit().putString("namev", j.get(_position).get("name").toString()).commit();
								textv.edit().putString("taimv", j.get(_position).get("taim").toString()).commit();
								textv.edit().putString("tikv", j.get(_position).get("tikc").toString()).commit();
								textv.edit().putString("idv", j.get(_position).get("chan").toString()).commit();
								textv.edit().putString("profv", qc.getString("profc", "")).commit();
								goo.setClass(getApplicationContext(), VideoActivity.class);
								startActivity(goo);
							}
						});
					}
					else {
						// The icons are hidden explicitly because a recycled row may still show
						// icons from an earlier video row.
						m1.setVisibility(View.GONE);
						m2.setVisibility(View.GONE);
					}
					// "1" and any unrecognised or unset value both use azir in bold. "nahid" uses
					// bold and "sahel" uses normal weight. The typeface is loaded from assets
					// again on every row bind.
					if (fonttext.getString("fonttext", "").equals("1")) {
						text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
						text2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					}
					else if (fonttext.getString("fonttext", "").equals("nahid")) {
						text2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
						text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
					}
					else if (fonttext.getString("fonttext", "").equals("sahel")) {
						text2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
						text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					}
					else {
						text2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
						text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					}

				}


			}
			
			// The same view object is returned whether or not it was filled.
			return _view;
		}
	}
}
