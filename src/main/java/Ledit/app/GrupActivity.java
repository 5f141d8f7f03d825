package Ledit.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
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

public class GrupActivity extends AppCompatActivity {
	
	private LinearLayout linear2;
	private LinearLayout linear59;
	private ImageView av1;
	private ImageView imageview17;
	private LinearLayout linear3;
	private TextView textview1;
	private CircleImageView circleimageview1;
	private ImageView imageview1;
	private LinearLayout banned_user;
	private ListView listview13;
	private LinearLayout hg;
	private LinearLayout linear71;
	private LinearLayout linear8;
	private LinearLayout linear17;
	private LinearLayout linear14;
	private TextView textview6;
	private TextView textview5;
	private LinearLayout linear68;
	private EditText edittext3;
	private EditText edittext4;
	private EditText edittext5;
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
	
	private SharedPreferences savepo;
	private SharedPreferences savekod;
	private SharedPreferences cid;
	private SharedPreferences iu;
	private SharedPreferences lko;
	private SharedPreferences notif;
	private Vibrator vi;
	private RequestNetwork nat;
	private RequestNetwork.RequestListener _nat_request_listener;
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	private SharedPreferences prof;
	private SharedPreferences tik;
	private SharedPreferences name;
	private SharedPreferences cnam;
	private SharedPreferences cnamg;
	private SharedPreferences sh;
	private SharedPreferences cidg;
	private SharedPreferences cprofg;
	
	private HashMap<String, Object> mapoi = new HashMap<>();
	private ArrayList<HashMap<String, Object>> mapiu = new ArrayList<>();
	private Intent goo = new Intent();
	private Calendar llll = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.grup);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		linear59 = findViewById(R.id.linear59);
		av1 = findViewById(R.id.av1);
		imageview17 = findViewById(R.id.imageview17);
		linear3 = findViewById(R.id.linear3);
		textview1 = findViewById(R.id.textview1);
		circleimageview1 = findViewById(R.id.circleimageview1);
		imageview1 = findViewById(R.id.imageview1);
		banned_user = findViewById(R.id.banned_user);
		listview13 = findViewById(R.id.listview13);
		hg = findViewById(R.id.hg);
		linear71 = findViewById(R.id.linear71);
		linear8 = findViewById(R.id.linear8);
		linear17 = findViewById(R.id.linear17);
		linear14 = findViewById(R.id.linear14);
		textview6 = findViewById(R.id.textview6);
		textview5 = findViewById(R.id.textview5);
		linear68 = findViewById(R.id.linear68);
		edittext3 = findViewById(R.id.edittext3);
		edittext4 = findViewById(R.id.edittext4);
		edittext5 = findViewById(R.id.edittext5);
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
		savepo = getSharedPreferences("savepo", Activity.MODE_PRIVATE);
		savekod = getSharedPreferences("savekod", Activity.MODE_PRIVATE);
		cid = getSharedPreferences("cid", Activity.MODE_PRIVATE);
		iu = getSharedPreferences("iu", Activity.MODE_PRIVATE);
		lko = getSharedPreferences("lko", Activity.MODE_PRIVATE);
		notif = getSharedPreferences("notif", Activity.MODE_PRIVATE);
		vi = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		nat = new RequestNetwork(this);
		net = new RequestNetwork(this);
		prof = getSharedPreferences("prof", Activity.MODE_PRIVATE);
		tik = getSharedPreferences("tik", Activity.MODE_PRIVATE);
		name = getSharedPreferences("name", Activity.MODE_PRIVATE);
		cnam = getSharedPreferences("cnam", Activity.MODE_PRIVATE);
		cnamg = getSharedPreferences("cnam", Activity.MODE_PRIVATE);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		cidg = getSharedPreferences("cid", Activity.MODE_PRIVATE);
		cprofg = getSharedPreferences("cprof", Activity.MODE_PRIVATE);
		
		listview13.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				return true;
			}
		});
		
		Arsal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان را خاموش کنید");
				}
				else {
					// Messages containing banned words send the user to the ban screen
					if (edittext1.getText().toString().contains("هکر") || (edittext1.getText().toString().contains("هک") || (edittext1.getText().toString().contains("باگ") || (edittext1.getText().toString().contains("هک شدید") || edittext1.getText().toString().contains("بیناموس"))))) {
						lko.edit().putString("lko", "lko").commit();
						goo.setClass(getApplicationContext(), BanActivity.class);
						startActivity(goo);
						finish();
					}
					else {
						try {
							if (notif.getString("notif", "").equals("")) {
								vi.vibrate(150);
							}
							else {
								if (notif.getString("notif", "").equals("روشن")) {
									vi.vibrate(150);
								}
								else {
									if (notif.getString("notif", "").equals("خاموش")) {
										
									}
								}
							}
							if (notif.getString("notif2", "").equals("")) {
								RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
							}
							else {
								if (notif.getString("notif2", "").equals("روشن")) {
									RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
								}
								else {
									if (notif.getString("notif2", "").equals("خاموش")) {
										
									}
								}
							}
							if (iu.getString("iu", "").equals("2")) {
								llll = Calendar.getInstance();
								mapoi = new HashMap<>();
								mapoi.put("namg", cnamg.getString("cnamg", ""));
								mapoi.put("img", edittext5.getText().toString());
								mapoi.put("text", edittext1.getText().toString());
								mapoi.put("taim", (new SimpleDateFormat("HH:mm")).format(llll.getTime()));
								mapoi.put("sh", sh.getString("sh", ""));
								mapoi.put("prof", prof.getString("Prof", ""));
								mapoi.put("name", name.getString("name", ""));
								mapoi.put("tik", tik.getString("tik", ""));
								mapoi.put("reply", textview10.getText().toString());
								mapiu.add(mapoi);
								net.setParams(mapoi, 0);
								net.startRequestNetwork("POST", "https://shield.litebase.ir/insert_YOUR_INSERT_KEY.php", "", _net_request_listener);
								listview13.setAdapter(new Listview13Adapter(mapiu));
								listview13.smoothScrollToPosition(99999999); listview13.setSelection(99999999);((BaseAdapter)listview13.getAdapter()).notifyDataSetChanged();
								edittext1.setText("");
								edittext5.setText("");
								paste_file.setVisibility(View.VISIBLE);
								imageview14.setVisibility(View.GONE);
								hg.setVisibility(View.GONE);
								textview10.setText("");
							}
						}
						catch (Exception e) {
							SketchwareUtil.showMessage(getApplicationContext(), "مشکل در ارسال, ".concat(e.toString()));
						}
					}
				}
			}
		});
		
		_nat_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					ArrayList<HashMap<String, Object>> reply = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (reply != null) mapiu = reply;
					listview13.setAdapter(new Listview13Adapter(mapiu));
					listview13.smoothScrollToPosition(99999999); listview13.setSelection(999999);((BaseAdapter)listview13.getAdapter()).notifyDataSetChanged();
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	private void initializeLogic() {
		if (iu.getString("iu", "").equals("2")) {
			Glide.with(getApplicationContext()).load(Uri.parse(cprofg.getString("cprofg", ""))).into(circleimageview1);
		}
		banned_user.setVisibility(View.GONE);
		savepo.edit().putString("savepo", "yes").commit();
		savekod.edit().putString("si", cidg.getString("cidg", "")).commit();
		edittext3.setVisibility(View.GONE);
		edittext4.setVisibility(View.GONE);
		edittext5.setVisibility(View.VISIBLE);
		hg.setVisibility(View.GONE);
		imageview14.setVisibility(View.GONE);
		textview10.setText("");
		edittext.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(80, 0xFF7388C9));
		edi.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(70, 0xFF7388C9));
		linear74.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(70, 0xFF7388C9));
		android.graphics.drawable.GradientDrawable IGG = new android.graphics.drawable.GradientDrawable();
		IGG.setColor(0xFF7388C9);
		IGG.setCornerRadii(new float[]{ getDip(35),
		getDip(35),
		getDip(35),
		getDip(35),
		getDip(0),
		getDip(0),
		getDip(0),
		getDip(0)});
		hg.setElevation(getDip(0));
		hg.setBackground(IGG);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		net.setParams(mapoi, 0);
		net.startRequestNetwork("POST", "https://shield.litebase.ir/filter_YOUR_FILTER_KEY.php", "", _net_request_listener);
	}
	// Reports whether a VPN-like interface (tun, ppp, pptp) is up
	public boolean vpn() {
		try {
		    String interfaceName = "";
		    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
		        if (networkInterface.isUp()) {
		            interfaceName = networkInterface.getName();
		        }
		        Log.d("DEBUG", "IFACE NAME: " + interfaceName);
		        if ( interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
		            return true;
		        }
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return false;
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int[] _location = new int[2];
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
	public float getDip(int _input) {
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
	
	public class Listview13Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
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
		public View getView(final int _position, View _v, final ViewGroup _container) {
			if (_v == null) {
				_v = getLayoutInflater().inflate(R.layout.azak, null);
			}
			
			final LinearLayout linear1 = _v.findViewById(R.id.linear1);
			final LinearLayout linear3 = _v.findViewById(R.id.linear3);
			final LinearLayout linear13 = _v.findViewById(R.id.linear13);
			final LinearLayout linear12 = _v.findViewById(R.id.linear12);
			final LinearLayout linear6 = _v.findViewById(R.id.linear6);
			final TextView nam2 = _v.findViewById(R.id.nam2);
			final TextView sh1 = _v.findViewById(R.id.sh1);
			final TextView name1 = _v.findViewById(R.id.name1);
			final TextView nam = _v.findViewById(R.id.nam);
			final LinearLayout linear16 = _v.findViewById(R.id.linear16);
			final LinearLayout me = _v.findViewById(R.id.me);
			final CircleImageView circleimageview1 = _v.findViewById(R.id.circleimageview1);
			final LinearLayout p1 = _v.findViewById(R.id.p1);
			final CardView cardview1 = _v.findViewById(R.id.cardview1);
			final ImageView m1 = _v.findViewById(R.id.m1);
			final LinearLayout linear24 = _v.findViewById(R.id.linear24);
			final TextView taim1 = _v.findViewById(R.id.taim1);
			final LinearLayout linear18 = _v.findViewById(R.id.linear18);
			final LinearLayout linear22 = _v.findViewById(R.id.linear22);
			final TextView reply1 = _v.findViewById(R.id.reply1);
			final LinearLayout linear23 = _v.findViewById(R.id.linear23);
			final LinearLayout li = _v.findViewById(R.id.li);
			final ImageView imageview1 = _v.findViewById(R.id.imageview1);
			final TextView text1 = _v.findViewById(R.id.text1);
			final LinearLayout linear25 = _v.findViewById(R.id.linear25);
			final LinearLayout linear7 = _v.findViewById(R.id.linear7);
			final TextView name2 = _v.findViewById(R.id.name2);
			final TextView sh2 = _v.findViewById(R.id.sh2);
			final CircleImageView circleimageview2 = _v.findViewById(R.id.circleimageview2);
			final LinearLayout you = _v.findViewById(R.id.you);
			final LinearLayout linear17 = _v.findViewById(R.id.linear17);
			final LinearLayout p2 = _v.findViewById(R.id.p2);
			final CardView cardview2 = _v.findViewById(R.id.cardview2);
			final ImageView m2 = _v.findViewById(R.id.m2);
			final LinearLayout linear8 = _v.findViewById(R.id.linear8);
			final TextView taim2 = _v.findViewById(R.id.taim2);
			final LinearLayout li1 = _v.findViewById(R.id.li1);
			final LinearLayout linear20 = _v.findViewById(R.id.linear20);
			final TextView reply2 = _v.findViewById(R.id.reply2);
			final LinearLayout linear19 = _v.findViewById(R.id.linear19);
			final LinearLayout linear21 = _v.findViewById(R.id.linear21);
			final ImageView imageview = _v.findViewById(R.id.imageview);
			final TextView text2 = _v.findViewById(R.id.text2);
			final LinearLayout linear26 = _v.findViewById(R.id.linear26);
			
			if (cnamg.getString("cnamg", "").equals(mapiu.get(_position).get("namg").toString())) {
				name1.setText(mapiu.get(_position).get("name").toString());
				name2.setText(mapiu.get(_position).get("name").toString());
				reply1.setText(mapiu.get(_position).get("reply").toString());
				reply2.setText(mapiu.get(_position).get("reply").toString());
				taim1.setText(mapiu.get(_position).get("taim").toString());
				taim2.setText(mapiu.get(_position).get("taim").toString());
				text1.setText(mapiu.get(_position).get("text").toString());
				text2.setText(mapiu.get(_position).get("text").toString());
				Glide.with(getApplicationContext()).load(Uri.parse(mapiu.get(_position).get("img").toString())).into(imageview1);
				Glide.with(getApplicationContext()).load(Uri.parse(mapiu.get(_position).get("img").toString())).into(imageview);
				Glide.with(getApplicationContext()).load(Uri.parse(mapiu.get(_position).get("prof").toString())).into(circleimageview1);
				Glide.with(getApplicationContext()).load(Uri.parse(mapiu.get(_position).get("prof").toString())).into(circleimageview2);
				if (mapiu.get(_position).get("sh").toString().equals(sh.getString("sh", ""))) {
					linear1.setVisibility(View.VISIBLE);
					linear7.setVisibility(View.GONE);
				}
				else {
					linear1.setVisibility(View.GONE);
					linear7.setVisibility(View.VISIBLE);
				}
			}
			else {
				linear1.setVisibility(View.GONE);
				linear7.setVisibility(View.GONE);
			}
			
			return _v;
		}
	}
	
}
