/*
 * Shows a search screen over a list of posts kept as a JSON array in the "searchpos" preferences.
 * On start it closes itself for system or debuggable builds, exits the process if su reports uid
 * 0, and closes every activity in the task when a tunnel-like network interface is up. Otherwise
 * it sends a GET request, and on success or error alike it parses the stored JSON into Map and
 * attaches Listview1Adapter. The search button copies the query into searchText and shows the
 * list, and each row hides itself unless its text contains the query, ignoring case. Rows offer
 * copying, sharing and, for video entries, opening VideoActivity through the "textv" preferences.
 */
package Ledit.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class SearActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	private TimerTask timerTask;
	
	private String link = "";
	private String unusedFlag = "";
	private String security = "";
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Query compared against each row's "text" in getView; it changes only when the search button
	 * accepts the input.
	 */
	private String searchText = "";
	private String urlSegmentOne = "";
	private String filterUrlPrefix = "";
	private String urlSegmentTwo = "";
	private String urlSegmentThree = "";
	private String urlExtension = "";
	private String unusedTag = "";
	private HashMap<String, Object> cachedItem = new HashMap<>();
	/**
	 * Rows shown by the list, each a map read by getView under keys name, taim, ID, img, text,
	 * prof and tik; the whole list is replaced on every network callback.
	 */
	private ArrayList<HashMap<String, Object>> Map = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> history = new ArrayList<>();
	/**
	 * One Intent reused for every video click; setClass overwrites its target each time before
	 * starting it.
	 */
	private Intent nextIntent = new Intent();
	
	private LinearLayout linear2;
	private LinearLayout linear4;
	private LinearLayout linear110;
	private LinearLayout linear114;
	private LinearLayout linear3;
	private TextView textview1;
	private ImageView imageview1;
	private ImageView imageview2;
	private EditText edittext1;
	private LinearLayout linear112;
	private LinearLayout linear113;
	private LinearLayout linear111;
	private TextView textview58;
	private TextView textview60;
	private TextView textview59;
	private TextView tc6;
	private TextView tc7;
	private ListView listview1;
	
	/**
	 * Holds a text size under "size" as a decimal string, applied to matching rows.
	 */
	private SharedPreferences sizetext;
	private SharedPreferences background;
	/**
	 * Receives the fields of the tapped video row so VideoActivity can read them after it starts.
	 */
	private SharedPreferences textv;
	private RequestNetwork text;
	/**
	 * Holds the JSON array of rows under the key "searchpos", the only source the list is built
	 * from.
	 */
	private SharedPreferences searchpos;
	private RequestNetwork.RequestListener _text_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.sear);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		linear4 = findViewById(R.id.linear4);
		linear110 = findViewById(R.id.linear110);
		linear114 = findViewById(R.id.linear114);
		linear3 = findViewById(R.id.linear3);
		textview1 = findViewById(R.id.textview1);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		edittext1 = findViewById(R.id.edittext1);
		linear112 = findViewById(R.id.linear112);
		linear113 = findViewById(R.id.linear113);
		linear111 = findViewById(R.id.linear111);
		textview58 = findViewById(R.id.textview58);
		textview60 = findViewById(R.id.textview60);
		textview59 = findViewById(R.id.textview59);
		tc6 = findViewById(R.id.tc6);
		tc7 = findViewById(R.id.tc7);
		listview1 = findViewById(R.id.listview1);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		background = getSharedPreferences("background", Activity.MODE_PRIVATE);
		textv = getSharedPreferences("textv", Activity.MODE_PRIVATE);
		text = new RequestNetwork(this);
		searchpos = getSharedPreferences("searchpos", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Empty input, a lone zero-width non-joiner, one or two spaces, or a single dot
				// hide the list and leave the previous searchText in place.
				if (edittext1.getText().toString().equals("")) {
					listview1.setVisibility(View.GONE);
				}
				else {
					if (edittext1.getText().toString().equals("\u200c")) {
						listview1.setVisibility(View.GONE);
					}
					else {
						if (edittext1.getText().toString().equals(" ")) {
							listview1.setVisibility(View.GONE);
						}
						else {
							if (edittext1.getText().toString().equals("  ")) {
								listview1.setVisibility(View.GONE);
							}
							else {
								if (edittext1.getText().toString().equals(".")) {
									listview1.setVisibility(View.GONE);
								}
								else {
									searchText = edittext1.getText().toString();
									listview1.setVisibility(View.VISIBLE);
									// Forces getView to run again for every visible row, so the
									// new searchText takes effect without reparsing the stored
									// JSON.
									listview1.invalidateViews();
								}
							}
						}
					}
				}
			}
		});
		
		_text_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					// The response body is not read; the list always comes from stored
					// preferences, and the "[]" default yields an empty list when nothing is
					// stored. A parsing exception is swallowed and leaves any earlier adapter
					// attached.
					Map = new Gson().fromJson(searchpos.getString("searchpos", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					listview1.setAdapter(new Listview1Adapter(Map));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				} catch(Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// Same path as a successful response, so stored rows still appear offline; here
				// there is no try, so malformed stored JSON throws on this callback.
				Map = new Gson().fromJson(searchpos.getString("searchpos", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				listview1.setAdapter(new Listview1Adapter(Map));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
		};
	}
	
	private void initializeLogic() {
		// Close when running as a system or debuggable app
		try {
			// Each flag is a single bit of ApplicationInfo.flags, so a nonzero AND means the bit
			// is set.
			if (((getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0) || ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
				finish();
			}
		} catch(Exception e) {
			
		}
		// Exit when the device grants root access
		try {
			// Runs su -c id; where su is absent exec throws and the catch ignores it. Only the
			// first whitespace-delimited token is read, e.g. "uid=0(root)" contains "uid=0" and
			// ends the process.
			java.lang.Process ps = Runtime.getRuntime().exec(new String[]{"su","-c","id"});
			InputStream is = ps.getInputStream();
			@SuppressWarnings("resource")
			Scanner scanner = new Scanner(is);
			if (scanner.hasNext()) {
				String result = scanner.next();
				if (result.contains("uid=0")) {
					System.exit(0);
				}
			}
		} catch(Exception e) {
			
		}
		android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
		// Density is truncated to an int, e.g. 2.75 becomes 2, giving a 154 px corner radius and 2
		// px elevation.
		int SketchRad = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		SketchUi.setColor(0xfff1f1f3);
		SketchUi.setCornerRadius(77*SketchRad);
		linear4.setElevation(SketchRad);
		// A single empty state set matches every state, so the ripple always uses the one colour
		// below.
		int[][] states = new int[][]{
			new int[]{}
		};
		int[] colors = new int[]{
			0xfff1f1f3
		};
		android.content.res.ColorStateList RippleColor = new android.content.res.ColorStateList(states, colors);
		android.graphics.drawable.RippleDrawable SketchRip = new android.graphics.drawable.RippleDrawable(RippleColor, SketchUi, null);
		linear4.setBackground(SketchRip);
		linear4.setClickable(true);
		// When vpn() reports a tunnel, a message is shown and finishAffinity closes this task's
		// activities.
		if (vpn()) {
			SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
			finishAffinity();
		}
		else {
			urlSegmentOne = "V1x";
			filterUrlPrefix = "https://service.example/filter_";
			urlSegmentTwo = "PBo5";
			urlSegmentThree = "ZHo";
			urlExtension = ".php";
			security = "";
		}
		if (vpn()) {
			finishAffinity();
		}
		else {
			// Tag "h" is handed back to the listener, which ignores it along with the response
			// body.
			text.startRequestNetwork("GET", link.concat("https://home.example"), "h", _text_request_listener);
		}
		// The list stays hidden until the search button accepts a query.
		listview1.setVisibility(View.GONE);
		edittext1.performClick();
		listview1.setHorizontalScrollBarEnabled(false);
		listview1.setVerticalScrollBarEnabled(false);
		listview1.setOverScrollMode(View.OVER_SCROLL_NEVER);
		SketchwareUtil.showKeyboard(getApplicationContext());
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
		// Returns a value in [_min, _max] inclusive, e.g. getRandom(3, 7) calls nextInt(5), giving
		// 0 to 4, then adds 3. Requires _max >= _min, since nextInt throws for a bound of zero or
		// less.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Collects only keys whose value is true, e.g. {1:true, 4:false, 6:true} gives [1.0, 6.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels by screen density, e.g. 16 on a density of 2 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	public void _More() {
	}
	
	// True when an active interface looks like a VPN tunnel
	public boolean vpn() {
		try {
			java.util.Enumeration<java.net.NetworkInterface> NetworkInterfaces = java.net.NetworkInterface.getNetworkInterfaces();
			
			String iFace = "";
			while(NetworkInterfaces.hasMoreElements()) {
				java.net.NetworkInterface networkInterface = NetworkInterfaces.nextElement();
				// A down interface leaves iFace unchanged, so the name from the last up interface
				// is tested again.
				if(networkInterface.isUp())
				iFace = networkInterface.getName();
				Log.d("DEBUG", "IFACE NAME: " + iFace);
				if (iFace.contains("tun") || iFace.contains("ppp") || iFace.contains("pptp")) {
					return true;
				}}} catch (Exception e1) { e1.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Builds one row per stored post; getCount and getItem use _data, while getView reads the
	 * activity's Map field, so both must hold the same list for positions to agree.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// A recycled row is reused; the views set in only one branch below keep whatever state
			// the previous row left them in.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.ledit, null);
			}
			
			final LinearLayout linear19 = _view.findViewById(R.id.linear19);
			final LinearLayout linear23 = _view.findViewById(R.id.linear23);
			final LinearLayout linear25 = _view.findViewById(R.id.linear25);
			final LinearLayout linear24 = _view.findViewById(R.id.linear24);
			final LinearLayout linear18 = _view.findViewById(R.id.linear18);
			final LinearLayout linear26 = _view.findViewById(R.id.linear26);
			final LinearLayout linear14 = _view.findViewById(R.id.linear14);
			final ImageView menu_img = _view.findViewById(R.id.menu_img);
			final TextView textview10 = _view.findViewById(R.id.textview10);
			final TextView textview6 = _view.findViewById(R.id.textview6);
			final TextView textview11 = _view.findViewById(R.id.textview11);
			final ImageView imageview9 = _view.findViewById(R.id.imageview9);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final de.hdodenhof.circleimageview.CircleImageView circleimageview3 = _view.findViewById(R.id.circleimageview3);
			final LinearLayout linear288 = _view.findViewById(R.id.linear288);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final LinearLayout linear30 = _view.findViewById(R.id.linear30);
			final LinearLayout linear29 = _view.findViewById(R.id.linear29);
			final ImageView imageview = _view.findViewById(R.id.imageview);
			final ImageView imageview7 = _view.findViewById(R.id.imageview7);
			final ImageView copy_icon = _view.findViewById(R.id.copy_icon);
			final ImageView imageview8 = _view.findViewById(R.id.imageview8);
			final ImageView imageview10 = _view.findViewById(R.id.imageview10);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// Each key is read with toString, so a row missing any of these keys throws a
			// NullPointerException here.
			textview2.setText(Map.get(_position).get("name").toString());
			textview6.setText(Map.get(_position).get("taim").toString());
			textview10.setText(Map.get(_position).get("ID").toString());
			Glide.with(getApplicationContext()).load(Uri.parse(Map.get(_position).get("img").toString())).into(imageview);
			linear23.setBackgroundColor(0xFFFFFFFF);
			textview1.setText(Map.get(_position).get("text").toString());
			// Case-insensitive substring test, e.g. text "Hello World" with query "world" matches
			// and the row is shown in bold; non-matching rows collapse by hiding both containers.
			if (Map.get(_position).get("text").toString().toUpperCase().contains(searchText.toUpperCase())) {
				textview1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				linear19.setVisibility(View.VISIBLE);
				linear23.setVisibility(View.VISIBLE);
				textview11.setVisibility(View.GONE);
				textview10.setVisibility(View.GONE);
				// An empty "prof" value falls back to a bundled drawable instead of loading
				// through Glide.
				if (Map.get(_position).get("prof").toString().equals("")) {
					circleimageview3.setImageResource(R.drawable.mmmm_2);
				}
				else {
					Glide.with(getApplicationContext()).load(Uri.parse(Map.get(_position).get("prof").toString())).into(circleimageview3);
				}
				copy_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", Map.get(_position).get("text").toString()));
					}
				});
				if (!sizetext.getString("size", "").equals("")) {
					// The stored string is parsed then truncated, e.g. "15.7" sets 15 sp; a
					// non-numeric value throws NumberFormatException.
					textview1.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
				}
			}
			else {
				linear19.setVisibility(View.GONE);
				linear23.setVisibility(View.GONE);
			}
			imageview8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Intent sharingIntent=new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"لدیت");
					sharingIntent.putExtra(Intent.EXTRA_TEXT,Map.get(_position).get("text").toString());
					startActivity(Intent.createChooser(sharingIntent,("Share Code")));
				}
			});
			textview1.setClickable(true);
			// Linkify.ALL makes web addresses, email addresses and phone numbers inside the post
			// clickable.
			android.text.util.Linkify.addLinks(textview1, android.text.util.Linkify.ALL);
			textview1.setLinkTextColor(Color.parseColor("#2962ff"));
			textview1.setLinksClickable(true);
			if (Map.get(_position).get("tik").toString().equals("yes")) {
				imageview9.setVisibility(View.VISIBLE);
			}
			else {
				imageview9.setVisibility(View.GONE);
			}
			// Any "img" value containing "mp4" anywhere marks the row as a video and shows the
			// play icon.
			if (Map.get(_position).get("img").toString().contains("mp4")) {
				imageview10.setVisibility(View.VISIBLE);
				imageview10.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Each field is committed synchronously as its own write, all before
						// VideoActivity starts and reads them.
						textv.edit().putString("videov", Map.get(_position).get("img").toString()).commit();
						textv.edit().putString("textv", Map.get(_position).get("text").toString()).commit();
						textv.edit().putString("namev", Map.get(_position).get("name").toString()).commit();
						textv.edit().putString("taimv", Map.get(_position).get("taim").toString()).commit();
						textv.edit().putString("tikv", Map.get(_position).get("tik").toString()).commit();
						textv.edit().putString("idv", Map.get(_position).get("ID").toString()).commit();
						textv.edit().putString("profv", Map.get(_position).get("prof").toString()).commit();
						nextIntent.setClass(getApplicationContext(), VideoActivity.class);
						startActivity(nextIntent);
					}
				});
			}
			else {
				imageview10.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
}
