/*
 * Runs the app's main tabbed screen: a media grid (Vitrin), a chat list (Messenger), a reels feed
 * and a home panel with banners, switched by four bottom buttons that recolour their icons and
 * show or hide the matching containers. initializeLogic runs device checks, picks the first tab
 * from a stored page value, and starts a chain of POST requests through RequestNetwork whose
 * listeners fill shared list fields (Map, mak, reels, bat, khbar) and pass them to the three inner
 * adapters. Several endpoint paths come from earlier replies, so the passsall reply must arrive
 * before the banner, chat, ban, reels and grid requests it launches. One Timer runs all delayed UI
 * work, each task hopping back to the UI thread, and nearly every action first calls vpn() and
 * closes the whole task when it reports a tunnel interface. SharedPreferences files carry the
 * chosen item to the activities started from here and cache replies for offline fallback.
 */
package Ledit.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.util.Linkify;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.my.newproject174.NPstringfog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every view, preference file and request client is a field, so listeners created in initialize
 * can reach them later from network callbacks, timer tasks and adapter rows without passing
 * anything around.
 */
public class GroupleditActivity extends AppCompatActivity {
	
	/**
	 * The single Timer behind every delayed and repeating task on this screen. TimerTask bodies
	 * run on the Timer's own background thread, which is why each task here wraps its view changes
	 * in runOnUiThread. No task scheduled on it is cancelled anywhere in this class.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear5;
	private LinearLayout linear35;
	private LinearLayout linear2;
	private LinearLayout linear102;
	private LinearLayout linear23;
	private LinearLayout lin;
	private LinearLayout linear119;
	private LinearLayout linear17;
	private ImageView imageview15;
	private ImageView imageview12;
	private ImageView imageview45;
	private LinearLayout linear121;
	private LinearLayout linear88;
	private LinearLayout linear9;
	private LinearLayout menu_img;
	private ImageView imageview18;
	private TextView textview66;
	private TextView textview67;
	private ImageView imageview40;
	private ImageView imageview39;
	private ImageView imageview11;
	private LinearLayout linear83;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear94;
	private LinearLayout linear85;
	private TextView textview54;
	private LinearLayout linear84;
	private LinearLayout linear99;
	private ImageView imageview32;
	private ImageView imageview37;
	private LinearLayout linear123;
	private TextView textview55;
	private ListView listview1;
	private GridView gridview1;
	private LinearLayout linear115;
	private ListView listview2;
	private TextView textview64;
	private ImageView imageview44;
	private ScrollView vscroll1;
	private LinearLayout linear25;
	private LinearLayout cbh;
	private TextView mlk;
	private TextView mlk2;
	private CardView cardview2;
	private LinearLayout linear104;
	private CardView cardview1;
	private LinearLayout linear103;
	private TextView textview58;
	private TextView textview59;
	private ImageView imageview23;
	private LinearLayout linear114;
	private TextView textview57;
	private LinearLayout linear108;
	private LinearLayout linear112;
	private LinearLayout linear110;
	private LinearLayout linear124;
	private LinearLayout linear109;
	private ImageView imageview42;
	private TextView textview63;
	private ImageView imageview41;
	private TextView textview60;
	private ImageView imageview46;
	private TextView textview68;
	private ImageView imageview43;
	private TextView textview61;
	private ImageView imageview24;
	private LinearLayout linear117;
	private LinearLayout linear105;
	private LinearLayout linear106;
	private LinearLayout linear107;
	private LinearLayout p2;
	private TextView p22;
	private LinearLayout p1;
	private TextView p11;
	private LinearLayout linear3;
	private LinearLayout linear13;
	private LinearLayout linear12;
	private LinearLayout linear36;
	private LinearLayout linear100;
	private LinearLayout linear22;
	private LinearLayout circleimageview2;
	private TextView textview1;
	private CircleImageView circleimageview2jajaakaj;
	private ImageView imageview20;
	private TextView textview2;
	private ImageView imageview25;
	private TextView textview3;
	private ImageView imageview38;
	private TextView textview56;
	private ImageView imageview21;
	private TextView textview4;
	private FloatingActionButton _fab;
	/**
	 * Each RequestNetwork field is paired with the listener field declared after it; the pairing
	 * is made only at the call site, where startRequestNetwork receives both the client and the
	 * listener.
	 */
	private RequestNetwork text;
	private RequestNetwork.RequestListener _text_request_listener;
	/**
	 * Most preference files keep one key with the same name as the file, so tik is read with key
	 * tik and as with key as. A few files (server, datasend, textv, qc, page, cnam, cid, cprof)
	 * hold several keys that this screen writes for other activities to read.
	 */
	private SharedPreferences name;
	private SharedPreferences prof;
	private SharedPreferences PROFAIL;
	private SharedPreferences M;
	private SharedPreferences bio;
	private SharedPreferences k;
	private AlertDialog.Builder boton;
	private SharedPreferences background;
	private SharedPreferences sh;
	private SharedPreferences PROFILE;
	private SharedPreferences P;
	private SharedPreferences textsize;
	private SharedPreferences sizetext;
	private Vibrator mo;
	private SharedPreferences dataen;
	private SharedPreferences em;
	private SharedPreferences datasend;
	private SharedPreferences post;
	private SharedPreferences page;
	private SharedPreferences bazdid;
	private RequestNetwork get;
	private RequestNetwork.RequestListener _get_request_listener;
	private SharedPreferences pak;
	private RequestNetwork ram;
	private RequestNetwork.RequestListener _ram_request_listener;
	private RequestNetwork search;
	private RequestNetwork.RequestListener _search_request_listener;
	private RequestNetwork texalo;
	private RequestNetwork.RequestListener _texalo_request_listener;
	private RequestNetwork ban;
	private RequestNetwork.RequestListener _ban_request_listener;
	private SharedPreferences as;
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	private SharedPreferences tik;
	private SharedPreferences savepo;
	private SharedPreferences cprof;
	private SharedPreferences cid;
	private SharedPreferences cnam;
	private SharedPreferences savekod;
	private SharedPreferences akh;
	private SharedPreferences iu;
	private SharedPreferences via;
	private SharedPreferences bia;
	private SharedPreferences textv;
	private SharedPreferences videov;
	private SharedPreferences metik;
	private SharedPreferences ctik;
	private RequestNetwork rel;
	private RequestNetwork.RequestListener _rel_request_listener;
	private RequestNetwork passsall;
	private RequestNetwork.RequestListener _passsall_request_listener;
	private RequestNetwork pao2;
	private RequestNetwork.RequestListener _pao2_request_listener;
	private RequestNetwork gaty;
	private RequestNetwork.RequestListener _gaty_request_listener;
	private SharedPreferences fonttext;
	private SharedPreferences qc;
	private RequestNetwork online;
	private RequestNetwork.RequestListener _online_request_listener;
	private Vibrator vai;
	private SharedPreferences banop;
	private RequestNetwork khabar;
	private RequestNetwork.RequestListener _khabar_request_listener;
	private SharedPreferences tren;
	private RequestNetwork searchpost;
	private RequestNetwork.RequestListener _searchpost_request_listener;
	private SharedPreferences searchpos;
	private RequestNetwork jhgfdsa;
	private RequestNetwork.RequestListener _jhgfdsa_request_listener;
	private SharedPreferences server;

	/**
	 * map, bnm, bank, rell, mapoiall and kharbary are POST bodies that are created empty and never
	 * filled in this class, so those requests send no parameters. Only mapi receives entries, in
	 * initializeLogic and in the gaty listener.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * URL that the grid tab buttons and the default-tab branch post to. It starts empty and is
	 * assigned only in the ram listener, from the first row's linkpost value.
	 */
	private String link = "";
	private HashMap<String, Object> namo = new HashMap<>();
	private HashMap<String, Object> bnm = new HashMap<>();
	private String linkban = "";
	private HashMap<String, Object> bot = new HashMap<>();
	private String tab = "";
	private String code = "";
	private String ramo = "";
	private String li1 = "";
	private String li2 = "";
	private String li3 = "";
	private String imgurl = "";
	private String li = "";
	private String li4 = "";
	private String li5 = "";
	private String li6 = "";
	private String li7 = "";
	private String li8 = "";
	private String li10 = "";
	private String li9 = "";
	private HashMap<String, Object> jos = new HashMap<>();
	private HashMap<String, Object> hgf = new HashMap<>();
	private String linktext = "";
	private String linktext2 = "";
	private String linktext3 = "";
	private String linktext4 = "";
	private HashMap<String, Object> bank = new HashMap<>();
	private HashMap<String, Object> mapi = new HashMap<>();
	private HashMap<String, Object> rell = new HashMap<>();
	private HashMap<String, Object> mapoiall = new HashMap<>();
	/**
	 * URL of the first request made at startup. It is built in initializeLogic by joining bg with
	 * short path pieces.
	 */
	private String security = "";
	private String linkim = "";
	private HashMap<String, Object> nopl = new HashMap<>();
	private String gan = "";
	private String chatInsertUrl = "";
	private String sk = "";
	/**
	 * Ban verdict from the latest ban reply. It stays set between replies, and only a true value
	 * starts the ban flow.
	 */
	private boolean acc = false;
	private double n = 0;
	private String hg = "";
	private HashMap<String, Object> kharbary = new HashMap<>();
	private String f1 = "";
	private String f2 = "";
	private String fr = "";
	private String bk = "";
	/**
	 * Shared URL prefix: each filter request path is bg followed by a name and then .php, where
	 * the name is either fixed here or taken from a reply.
	 */
	private String bg = "";
	private String bb = "";
	private String ba = "";
	private String fag = "";
	private HashMap<String, Object> nok = new HashMap<>();
	
	/**
	 * Grid data. Each text reply or the cached copy in tren replaces it, Gridview1Adapter reads it
	 * by position, and it is written as JSON to searchpos before the search, about or post screens
	 * open, so those screens can read the same list.
	 */
	private ArrayList<HashMap<String, Object>> Map = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> banm = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> bat = new ArrayList<>();
	private ArrayList<String> mal = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mali = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> jo = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> tvc = new ArrayList<>();
	private ArrayList<String> nab = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> nap = new ArrayList<>();
	/**
	 * Chat list data, written by the gaty, net, pao2 and texalo listeners. Listview1Adapter keeps
	 * its own reference to the list it was built with, so later reassignment of this field does
	 * not change rows already bound.
	 */
	private ArrayList<HashMap<String, Object>> mak = new ArrayList<>();
	/**
	 * Reels feed data, filled only by the rel listener. Listview2Adapter reads this field directly
	 * rather than its own _data copy.
	 */
	private ArrayList<HashMap<String, Object>> reels = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mappas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> onla = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> khbar = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> gjk = new ArrayList<>();
	
	private TimerTask c;
	private TimerTask al;
	/**
	 * v and io are reused for many launches. setClass and setData change only one part of the
	 * Intent, so anything set on the same object earlier stays attached to the next launch.
	 */
	private Intent v = new Intent();
	private Calendar lll = Calendar.getInstance();
	private TimerTask ch;
	private TimerTask laj;
	private TimerTask gjWka;
	private TimerTask alankk;
	private TimerTask kj;
	private Intent io = new Intent();
	private TimerTask khabaryu;
	private TimerTask t;
	private TimerTask ggg;
	private Intent gh = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.groupledit);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds the layout views, opens the preference files, creates one RequestNetwork per endpoint,
	 * and attaches click handlers and response listeners. It starts no request; everything here
	 * reacts to later taps or replies.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		
		linear5 = findViewById(R.id.linear5);
		linear35 = findViewById(R.id.linear35);
		linear2 = findViewById(R.id.linear2);
		linear102 = findViewById(R.id.linear102);
		linear23 = findViewById(R.id.linear23);
		lin = findViewById(R.id.lin);
		linear119 = findViewById(R.id.linear119);
		linear17 = findViewById(R.id.linear17);
		imageview15 = findViewById(R.id.imageview15);
		imageview12 = findViewById(R.id.imageview12);
		imageview45 = findViewById(R.id.imageview45);
		linear121 = findViewById(R.id.linear121);
		linear88 = findViewById(R.id.linear88);
		linear9 = findViewById(R.id.linear9);
		menu_img = findViewById(R.id.menu_img);
		imageview18 = findViewById(R.id.imageview18);
		textview66 = findViewById(R.id.textview66);
		textview67 = findViewById(R.id.textview67);
		imageview40 = findViewById(R.id.imageview40);
		imageview39 = findViewById(R.id.imageview39);
		imageview11 = findViewById(R.id.imageview11);
		linear83 = findViewById(R.id.linear83);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		linear94 = findViewById(R.id.linear94);
		linear85 = findViewById(R.id.linear85);
		textview54 = findViewById(R.id.textview54);
		linear84 = findViewById(R.id.linear84);
		linear99 = findViewById(R.id.linear99);
		imageview32 = findViewById(R.id.imageview32);
		imageview37 = findViewById(R.id.imageview37);
		linear123 = findViewById(R.id.linear123);
		textview55 = findViewById(R.id.textview55);
		listview1 = findViewById(R.id.listview1);
		gridview1 = findViewById(R.id.gridview1);
		linear115 = findViewById(R.id.linear115);
		listview2 = findViewById(R.id.listview2);
		textview64 = findViewById(R.id.textview64);
		imageview44 = findViewById(R.id.imageview44);
		vscroll1 = findViewById(R.id.vscroll1);
		linear25 = findViewById(R.id.linear25);
		cbh = findViewById(R.id.cbh);
		mlk = findViewById(R.id.mlk);
		mlk2 = findViewById(R.id.mlk2);
		cardview2 = findViewById(R.id.cardview2);
		linear104 = findViewById(R.id.linear104);
		cardview1 = findViewById(R.id.cardview1);
		linear103 = findViewById(R.id.linear103);
		textview58 = findViewById(R.id.textview58);
		textview59 = findViewById(R.id.textview59);
		imageview23 = findViewById(R.id.imageview23);
		linear114 = findViewById(R.id.linear114);
		textview57 = findViewById(R.id.textview57);
		linear108 = findViewById(R.id.linear108);
		linear112 = findViewById(R.id.linear112);
		linear110 = findViewById(R.id.linear110);
		linear124 = findViewById(R.id.linear124);
		linear109 = findViewById(R.id.linear109);
		imageview42 = findViewById(R.id.imageview42);
		textview63 = findViewById(R.id.textview63);
		imageview41 = findViewById(R.id.imageview41);
		textview60 = findViewById(R.id.textview60);
		imageview46 = findViewById(R.id.imageview46);
		textview68 = findViewById(R.id.textview68);
		imageview43 = findViewById(R.id.imageview43);
		textview61 = findViewById(R.id.textview61);
		imageview24 = findViewById(R.id.imageview24);
		linear117 = findViewById(R.id.linear117);
		linear105 = findViewById(R.id.linear105);
		linear106 = findViewById(R.id.linear106);
		linear107 = findViewById(R.id.linear107);
		p2 = findViewById(R.id.p2);
		p22 = findViewById(R.id.p22);
		p1 = findViewById(R.id.p1);
		p11 = findViewById(R.id.p11);
		linear3 = findViewById(R.id.linear3);
		linear13 = findViewById(R.id.linear13);
		linear12 = findViewById(R.id.linear12);
		linear36 = findViewById(R.id.linear36);
		linear100 = findViewById(R.id.linear100);
		linear22 = findViewById(R.id.linear22);
		circleimageview2 = findViewById(R.id.circleimageview2);
		textview1 = findViewById(R.id.textview1);
		circleimageview2jajaakaj = findViewById(R.id.circleimageview2jajaakaj);
		imageview20 = findViewById(R.id.imageview20);
		textview2 = findViewById(R.id.textview2);
		imageview25 = findViewById(R.id.imageview25);
		textview3 = findViewById(R.id.textview3);
		imageview38 = findViewById(R.id.imageview38);
		textview56 = findViewById(R.id.textview56);
		imageview21 = findViewById(R.id.imageview21);
		textview4 = findViewById(R.id.textview4);
		text = new RequestNetwork(this);
		// getSharedPreferences returns the same file for the same name across the app, which is
		// how values written here reach the activities launched from this screen.
		name = getSharedPreferences("name", Activity.MODE_PRIVATE);
		prof = getSharedPreferences("prof", Activity.MODE_PRIVATE);
		PROFAIL = getSharedPreferences("PROFAIL", Activity.MODE_PRIVATE);
		M = getSharedPreferences("M", Activity.MODE_PRIVATE);
		bio = getSharedPreferences("bio", Activity.MODE_PRIVATE);
		k = getSharedPreferences("k", Activity.MODE_PRIVATE);
		boton = new AlertDialog.Builder(this);
		background = getSharedPreferences("background", Activity.MODE_PRIVATE);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		PROFILE = getSharedPreferences("PROFILE", Activity.MODE_PRIVATE);
		P = getSharedPreferences("P", Activity.MODE_PRIVATE);
		textsize = getSharedPreferences("textsize", Activity.MODE_PRIVATE);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		mo = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		dataen = getSharedPreferences("dataen", Activity.MODE_PRIVATE);
		em = getSharedPreferences("em", Activity.MODE_PRIVATE);
		datasend = getSharedPreferences("datasend", Activity.MODE_PRIVATE);
		post = getSharedPreferences("post", Activity.MODE_PRIVATE);
		page = getSharedPreferences("page", Activity.MODE_PRIVATE);
		bazdid = getSharedPreferences("bazdid", Activity.MODE_PRIVATE);
		get = new RequestNetwork(this);
		pak = getSharedPreferences("pak", Activity.MODE_PRIVATE);
		ram = new RequestNetwork(this);
		search = new RequestNetwork(this);
		texalo = new RequestNetwork(this);
		ban = new RequestNetwork(this);
		as = getSharedPreferences("as", Activity.MODE_PRIVATE);
		net = new RequestNetwork(this);
		tik = getSharedPreferences("tik", Activity.MODE_PRIVATE);
		savepo = getSharedPreferences("savepo", Activity.MODE_PRIVATE);
		cprof = getSharedPreferences("cprof", Activity.MODE_PRIVATE);
		cid = getSharedPreferences("cid", Activity.MODE_PRIVATE);
		cnam = getSharedPreferences("cnam", Activity.MODE_PRIVATE);
		savekod = getSharedPreferences("savekod", Activity.MODE_PRIVATE);
		akh = getSharedPreferences("akh", Activity.MODE_PRIVATE);
		iu = getSharedPreferences("iu", Activity.MODE_PRIVATE);
		via = getSharedPreferences("via", Activity.MODE_PRIVATE);
		bia = getSharedPreferences("bia", Activity.MODE_PRIVATE);
		textv = getSharedPreferences("textv", Activity.MODE_PRIVATE);
		videov = getSharedPreferences("videov", Activity.MODE_PRIVATE);
		metik = getSharedPreferences("metik", Activity.MODE_PRIVATE);
		ctik = getSharedPreferences("ctik", Activity.MODE_PRIVATE);
		rel = new RequestNetwork(this);
		passsall = new RequestNetwork(this);
		pao2 = new RequestNetwork(this);
		gaty = new RequestNetwork(this);
		fonttext = getSharedPreferences("fonttext", Activity.MODE_PRIVATE);
		qc = getSharedPreferences("qc", Activity.MODE_PRIVATE);
		online = new RequestNetwork(this);
		vai = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		banop = getSharedPreferences("banop", Activity.MODE_PRIVATE);
		khabar = new RequestNetwork(this);
		tren = getSharedPreferences("tren", Activity.MODE_PRIVATE);
		searchpost = new RequestNetwork(this);
		searchpos = getSharedPreferences("searchpos", Activity.MODE_PRIVATE);
		jhgfdsa = new RequestNetwork(this);
		server = getSharedPreferences("server", Activity.MODE_PRIVATE);
		
		// Opens a fixed web page through ACTION_VIEW, then gives a 25 ms vibration once the
		// browser intent has been sent.
		imageview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent u = new Intent();
				u.setAction(Intent.ACTION_VIEW);
				u.setData(Uri.parse("http://home.example"));
				startActivity(u);
				vai.vibrate(25);
			}
		});
		
		// Opens HoshmActivity with a fade transition and leaves this screen running underneath it.
		linear9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(GroupleditActivity.this, HoshmActivity.class));
				Animatoo.animateFade(GroupleditActivity.this);
			}
		});
		
		// The VPN gate that recurs throughout: when vpn() finds a tunnel interface, the user gets
		// a toast and finishAffinity closes every activity in this task. Otherwise the action goes
		// ahead. Here that means setting pak to 1, opening settings and finishing this screen, so
		// coming back requires a fresh start of this activity.
		menu_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					pak.edit().putString("pak", "1").commit();
					startActivity(new Intent(GroupleditActivity.this, SettingActivity.class));
					Animatoo.animateFade(GroupleditActivity.this);
					finish();
				}
			}
		});
		
		imageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					startActivity(new Intent(GroupleditActivity.this, VipActivity.class));
					Animatoo.animateFade(GroupleditActivity.this);
				}
			}
		});
		
		// Before the search screen opens, the current grid list is serialized into searchpos.
		// commit writes synchronously, so the JSON is stored before this handler returns.
		imageview40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					startActivity(new Intent(GroupleditActivity.this, SearActivity.class));
					Animatoo.animateFade(GroupleditActivity.this);
					searchpos.edit().putString("searchpos", new Gson().toJson(Map)).commit();
				}
			}
		});
		
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				
			}
		});
		
		// Same path as menu_img, but without the VPN gate: pak becomes 1, settings opens, and this
		// screen finishes.
		linear99.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				pak.edit().putString("pak", "1").commit();
				startActivity(new Intent(GroupleditActivity.this, SettingActivity.class));
				Animatoo.animateFade(GroupleditActivity.this);
				finish();
			}
		});
		
		imageview32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					startActivity(new Intent(GroupleditActivity.this, MoshtarakActivity.class));
					Animatoo.animateFade(GroupleditActivity.this);
				}
			}
		});
		
		// Selects the Vitrin tab as linear12 does, but with a pale cyan circle behind imageview20,
		// a different dashboard icon and a muted blue label. It also reloads the grid from link.
		imageview44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				GradientDrawable A = new GradientDrawable();
				// Density is cut to an int before scaling. On a 2.75-density screen B is 2, so the
				// radius is 372 px instead of 511. On a 0.75-density screen B is 0, which gives
				// square corners and no elevation.
				int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				A.setColor(0xFFB2EBF2);A.setCornerRadius(186 * B);
				imageview20.setElevation(B);imageview20.setBackground(A);
				GradientDrawable C = new GradientDrawable();
				int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				C.setColor(0xFFFFFFFF);C.setCornerRadius(186 * D);
				imageview25.setBackground(C);
				GradientDrawable E = new GradientDrawable();
				int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				E.setColor(0xFFFFFFFF);E.setCornerRadius(186 * F);
				imageview38.setBackground(E);
				GradientDrawable G = new GradientDrawable();
				int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				G.setColor(0xFFFFFFFF);G.setCornerRadius(186 * H);imageview21.setBackground(G);
				// Vitrin tab layout: linear2 and linear5 are shown, and the Messenger (linear35),
				// Home (linear23) and Reels (linear102) containers are hidden, along with
				// imageview45 until the loader task decides.
				imageview45.setVisibility(View.GONE);
				linear17.setVisibility(View.VISIBLE);
				linear9.setVisibility(View.VISIBLE);
				linear23.setVisibility(View.GONE);
				linear35.setVisibility(View.GONE);
				linear2.setVisibility(View.VISIBLE);
				imageview18.setVisibility(View.VISIBLE);
				imageview20.setImageResource(R.drawable.icon_space_dashboard_roud);
				imageview21.setImageResource(R.drawable.icon_home_rou);
				imageview25.setImageResource(R.drawable.icon_wechat_round);
				textview2.setTextColor(0xFF7388C9);
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF000000);
				linear5.setVisibility(View.VISIBLE);
				linear102.setVisibility(View.GONE);
				imageview38.setImageResource(R.drawable.icon_subscriptions_r);
				textview56.setTextColor(0xFF000000);
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					text.setParams(map, 0);
					text.startRequestNetwork("POST", link, "ax", _text_request_listener);
				}
				// For 1.5 s the loading image in imageview15 replaces imageview12. laj is rebuilt
				// on every tap because a TimerTask that has already been scheduled cannot be
				// scheduled again.
				_fab.hide();
				imageview15.setVisibility(View.VISIBLE);
				imageview12.setVisibility(View.GONE);
				linear88.setVisibility(View.VISIBLE);
				laj = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageview15.setVisibility(View.GONE);
								imageview12.setVisibility(View.VISIBLE);
								// The badge in imageview45 comes back only when the stored tik
								// value is exactly yes; any other value, including a missing one,
								// keeps it hidden.
								if (tik.getString("tik", "").equals("yes")) {
									imageview45.setVisibility(View.VISIBLE);
								}
								else {
									imageview45.setVisibility(View.GONE);
								}
							}
						});
					}
				};
				_timer.schedule(laj, 1500);
				_NavStatusBarColor("#F1F1F1", "#F1F1F1");
			}
		});
		
		cbh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(GroupleditActivity.this, ApirandomActivity.class));
				Animatoo.animateFade(GroupleditActivity.this);
			}
		});
		
		// linear112, linear110 and linear124 each open a fixed external web page in the browser
		// through ACTION_VIEW, with no VPN gate and no transition.
		linear112.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent e = new Intent();
				e.setAction(Intent.ACTION_VIEW);
				e.setData(Uri.parse("https://platform-pwa.setareyek.ir/?header=true&platform=rubika&client=native&category=chargenet"));
				startActivity(e);
			}
		});
		
		linear110.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent aaa = new Intent();
				aaa.setAction(Intent.ACTION_VIEW);
				aaa.setData(Uri.parse("https://panel.example/"));
				startActivity(aaa);
			}
		});
		
		linear124.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent aaaaa = new Intent();
				aaaaa.setAction(Intent.ACTION_VIEW);
				aaaaa.setData(Uri.parse("https://helper.example/"));
				startActivity(aaaaa);
			}
		});
		
		// v is shared with other launches (ban screen, video player), so only its target class is
		// set fresh here.
		linear109.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.setClass(getApplicationContext(), BothActivity.class);
				startActivity(v);
			}
		});
		
		// Stores the grid list in searchpos, opens WeiwaboutActivity and finishes this screen, so
		// Back from there does not return here.
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(GroupleditActivity.this, WeiwaboutActivity.class));
				Animatoo.animateFade(GroupleditActivity.this);
				searchpos.edit().putString("searchpos", new Gson().toJson(Map)).commit();
				finish();
			}
		});
		
		// Vitrin tab: the selected icon gets a blue circle and elevation while the other three
		// icons get plain white circles. The grid is then reloaded from link and the loader image
		// is shown for 1.5 s.
		linear12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				GradientDrawable A = new GradientDrawable();
				int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				A.setColor(0xFF039BE5);A.setCornerRadius(186 * B);
				imageview20.setElevation(B);imageview20.setBackground(A);
				GradientDrawable C = new GradientDrawable();
				int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;C.setColor(0xFFFFFFFF);
				C.setCornerRadius(186 * D);imageview25.setBackground(C);
				GradientDrawable E = new GradientDrawable();
				int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;E.setColor(0xFFFFFFFF);
				E.setCornerRadius(186 * F);imageview38.setBackground(E);
				GradientDrawable G = new GradientDrawable();
				int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;G.setColor(0xFFFFFFFF);
				G.setCornerRadius(186 * H);imageview21.setBackground(G);
				imageview45.setVisibility(View.GONE);
				linear17.setVisibility(View.VISIBLE);
				linear9.setVisibility(View.VISIBLE);
				linear23.setVisibility(View.GONE);
				linear35.setVisibility(View.GONE);
				linear2.setVisibility(View.VISIBLE);
				imageview18.setVisibility(View.VISIBLE);
				imageview20.setImageResource(R.drawable.icon_space_dashboard_rou);
				imageview21.setImageResource(R.drawable.icon_home_rou);
				imageview25.setImageResource(R.drawable.icon_wechat_round);
				textview2.setTextColor(0xFF039BE5);
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF000000);
				linear5.setVisibility(View.VISIBLE);
				linear102.setVisibility(View.GONE);
				imageview38.setImageResource(R.drawable.icon_subscriptions_r);
				textview56.setTextColor(0xFF000000);
				// The grid request is skipped when a tunnel is found, but the lines after this
				// check still run, so the loader swap is still scheduled before the activities
				// close.
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					text.setParams(map, 0);
					text.startRequestNetwork("POST", link, "ax", _text_request_listener);
				}
				_fab.hide();
				imageview15.setVisibility(View.VISIBLE);
				imageview12.setVisibility(View.GONE);
				linear88.setVisibility(View.VISIBLE);
				laj = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageview15.setVisibility(View.GONE);
								imageview12.setVisibility(View.VISIBLE);
								if (tik.getString("tik", "").equals("yes")) {
									imageview45.setVisibility(View.VISIBLE);
								}
								else {
									imageview45.setVisibility(View.GONE);
								}
							}
						});
					}
				};
				_timer.schedule(laj, 1500);
				_NavStatusBarColor("#F1F1F1", "#F1F1F1");
			}
		});
		
		// Messenger tab: shows linear35 and the floating button, hides the loader container
		// linear88, and starts no request, because the chat list comes from the texalo reply at
		// startup.
		linear36.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				GradientDrawable A = new GradientDrawable();
				int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				A.setColor(0xFF039BE5);A.setCornerRadius(186 * B);
				imageview25.setElevation(B);imageview25.setBackground(A);
				GradientDrawable C = new GradientDrawable();
				int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;C.setColor(0xFFFFFFFF);
				C.setCornerRadius(186 * D);imageview20.setBackground(C);
				GradientDrawable E = new GradientDrawable();
				int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;E.setColor(0xFFFFFFFF);
				E.setCornerRadius(186 * F);imageview38.setBackground(E);
				GradientDrawable G = new GradientDrawable();
				int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;G.setColor(0xFFFFFFFF);
				G.setCornerRadius(186 * H);imageview21.setBackground(G);
				_NavStatusBarColor("#F1F1F1", "#F1F1F1");
				linear5.setVisibility(View.GONE);
				imageview18.setVisibility(View.GONE);
				linear23.setVisibility(View.GONE);
				linear35.setVisibility(View.VISIBLE);
				linear2.setVisibility(View.GONE);
				imageview20.setImageResource(R.drawable.icon_space_dashboard_round);
				imageview21.setImageResource(R.drawable.icon_home_rou);
				imageview25.setImageResource(R.drawable.icon_wechat_ro);
				textview2.setTextColor(0xFF000000);
				textview3.setTextColor(0xFF039BE5);
				textview4.setTextColor(0xFF000000);
				linear102.setVisibility(View.GONE);
				imageview38.setImageResource(R.drawable.icon_subscriptions_r);
				textview56.setTextColor(0xFF000000);
				_fab.show();
				linear88.setVisibility(View.GONE);
			}
		});
		
		// Reels tab: switches the system bars to black, shows linear102 and hides every other tab
		// container. No request starts here; reels come from the rel request made after the
		// passsall reply.
		linear100.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				GradientDrawable A = new GradientDrawable();
				int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				A.setColor(0xFF039BE5);A.setCornerRadius(186 * B);
				imageview38.setElevation(B);imageview38.setBackground(A);
				GradientDrawable C = new GradientDrawable();
				int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;C.setColor(0xFFFFFFFF);
				C.setCornerRadius(186 * D);imageview25.setBackground(C);
				GradientDrawable E = new GradientDrawable();
				int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;E.setColor(0xFFFFFFFF);
				E.setCornerRadius(186 * F);imageview20.setBackground(E);
				GradientDrawable G = new GradientDrawable();
				int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;G.setColor(0xFFFFFFFF);
				G.setCornerRadius(186 * H);imageview21.setBackground(G);
				_NavStatusBarColor("#000000", "#000000");
				_fab.hide();
				linear102.setVisibility(View.VISIBLE);
				linear5.setVisibility(View.GONE);
				linear17.setVisibility(View.VISIBLE);
				linear9.setVisibility(View.VISIBLE);
				imageview20.setImageResource(R.drawable.icon_space_dashboard_round);
				imageview21.setImageResource(R.drawable.icon_home_rou);
				imageview25.setImageResource(R.drawable.icon_wechat_round);
				imageview38.setImageResource(R.drawable.icon_subscriptions_ro);
				textview2.setTextColor(0xFF000000);
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF000000);
				// Clears the stored starting-tab key 10 ms later, so a tab picked through that key
				// applies to one launch only.
				ggg = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								page.edit().remove("صفحه").commit();
							}
						});
					}
				};
				_timer.schedule(ggg, 10);
				textview56.setTextColor(0xFF039BE5);
				linear2.setVisibility(View.GONE);
				linear23.setVisibility(View.GONE);
				linear35.setVisibility(View.GONE);
				linear88.setVisibility(View.GONE);
			}
		});
		
		// Home tab: shows linear23 with the banners and buttons, hides the floating button, and
		// runs the same 1.5 s loader swap as the grid tab, without making a request.
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				GradientDrawable A = new GradientDrawable();
				int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				A.setColor(0xFF039BE5);A.setCornerRadius(186 * B);
				imageview21.setElevation(B);imageview21.setBackground(A);
				GradientDrawable C = new GradientDrawable();
				int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;C.setColor(0xFFFFFFFF);
				C.setCornerRadius(186 * D);imageview25.setBackground(C);
				GradientDrawable E = new GradientDrawable();
				int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;E.setColor(0xFFFFFFFF);
				E.setCornerRadius(186 * F);imageview38.setBackground(E);
				GradientDrawable G = new GradientDrawable();
				int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;G.setColor(0xFFFFFFFF);
				G.setCornerRadius(186 * H);imageview20.setBackground(G);
				_NavStatusBarColor("#F1F1F1", "#F1F1F1");
				imageview45.setVisibility(View.GONE);
				linear9.setVisibility(View.VISIBLE);
				linear23.setVisibility(View.GONE);
				linear17.setVisibility(View.VISIBLE);
				imageview18.setVisibility(View.VISIBLE);
				// linear23 is hidden here and shown again two lines later; the later call decides,
				// so Home ends up visible.
				linear2.setVisibility(View.GONE);
				linear35.setVisibility(View.GONE);
				linear23.setVisibility(View.VISIBLE);
				imageview20.setImageResource(R.drawable.icon_space_dashboard_round);
				imageview21.setImageResource(R.drawable.icon_home_ro);
				imageview25.setImageResource(R.drawable.icon_wechat_round);
				imageview12.setVisibility(View.GONE);
				imageview15.setVisibility(View.VISIBLE);
				textview2.setTextColor(0xFF000000);
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF039BE5);
				linear5.setVisibility(View.VISIBLE);
				linear102.setVisibility(View.GONE);
				imageview38.setImageResource(R.drawable.icon_subscriptions_r);
				textview56.setTextColor(0xFF000000);
				_fab.hide();
				laj = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageview15.setVisibility(View.GONE);
								imageview12.setVisibility(View.VISIBLE);
								if (tik.getString("tik", "").equals("yes")) {
									imageview45.setVisibility(View.VISIBLE);
								}
								else {
									imageview45.setVisibility(View.GONE);
								}
							}
						});
					}
				};
				_timer.schedule(laj, 1500);
				linear88.setVisibility(View.GONE);
			}
		});
		
		// Same target as imageview32: opens MoshtarakActivity unless a tunnel interface is found.
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					startActivity(new Intent(GroupleditActivity.this, MoshtarakActivity.class));
					Animatoo.animateFade(GroupleditActivity.this);
				}
			}
		});
		
		// Grid reply handler. It parses the body into Map, rebuilds gridview1, and keeps the JSON
		// in tren as an offline copy.
		_text_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					Map = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Comparing the fresh JSON with the cached copy avoids a disk write when
					// nothing has changed. The grid adapter is rebuilt in both branches.
					if (tren.getString("tren", "").equals(new Gson().toJson(Map))) {
						gridview1.setAdapter(new Gridview1Adapter(Map));
					}
					else {
						tren.edit().putString("tren", new Gson().toJson(Map)).commit();
						gridview1.setAdapter(new Gridview1Adapter(Map));
					}
				}catch(Exception e) { }
			}
			
			// Offline fallback: with an empty cache the grid is left alone; otherwise the last
			// good reply is parsed back into Map and shown.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				if (!tren.getString("tren", "").equals("")) {
					Map = new Gson().fromJson(tren.getString("tren", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					gridview1.setAdapter(new Gridview1Adapter(Map));
				}
			}
		};
		
		// Home banner handler. It reads only the first row of the reply and drives two image
		// banners (cardview1, cardview2) and two text buttons (p1, p2), each opening a link taken
		// from the same row.
		_get_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					bat = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					{
						// An empty img hides cardview1. Otherwise the image loads through Glide, a
						// tap opens that row's link, and img and link are cached under server keys
						// 1 and 2 for the error path.
						if (bat.get(0).get("img").toString().equals("")) {
							cardview1.setVisibility(View.GONE);
						}
						else {
							cardview1.setVisibility(View.VISIBLE);
							Glide.with(getApplicationContext()).load(Uri.parse(bat.get(0).get("img").toString())).into(imageview23);
							imageview23.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									io = new Intent().setData(Uri.parse(bat.get(0).get("link").toString()));
									startActivity(io);
								}
							});
							server.edit().putString("1", bat.get(0).get("img").toString()).commit();
							server.edit().putString("2", bat.get(0).get("link").toString()).commit();
						}
						// When img2 is empty, the handler returns right after hiding cardview2, so
						// the p1 and p2 checks below do not run and both buttons keep whatever
						// state they already had.
						if (bat.get(0).get("img2").toString().equals("")) {
							cardview2.setVisibility(View.GONE);
							return;
						}
						else {
							cardview2.setVisibility(View.VISIBLE);
							Glide.with(getApplicationContext()).load(Uri.parse(bat.get(0).get("img2").toString())).into(imageview24);
							imageview24.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									io = new Intent().setData(Uri.parse(bat.get(0).get("link2").toString()));
									startActivity(io);
								}
							});
							server.edit().putString("3", bat.get(0).get("img2").toString()).commit();
							server.edit().putString("4", bat.get(0).get("link2").toString()).commit();
						}
						// p1 shows the p11 text and opens p12; p2 shows p22 and opens p23. An
						// empty label hides its button. These values are not cached, unlike the
						// banners.
						if (bat.get(0).get("p11").toString().equals("")) {
							p1.setVisibility(View.GONE);
						}
						else {
							p1.setVisibility(View.VISIBLE);
							p11.setText(bat.get(0).get("p11").toString());
							p1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									io = new Intent().setData(Uri.parse(bat.get(0).get("p12").toString()));
									startActivity(io);
								}
							});
						}
						if (bat.get(0).get("p22").toString().equals("")) {
							p2.setVisibility(View.GONE);
						}
						else {
							p2.setVisibility(View.VISIBLE);
							p22.setText(bat.get(0).get("p22").toString());
							p2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									io = new Intent().setData(Uri.parse(bat.get(0).get("p23").toString()));
									startActivity(io);
								}
							});
						}
					}
				}catch(Exception e) { }
			}
			
			// Network failure restores only the two banners from server keys 1 to 4; the p1 and p2
			// buttons are left as they were.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				if (server.getString("1", "").equals("")) {
					cardview1.setVisibility(View.GONE);
				}
				else {
					cardview1.setVisibility(View.VISIBLE);
					Glide.with(getApplicationContext()).load(Uri.parse(server.getString("1", ""))).into(imageview23);
					imageview23.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							io = new Intent().setData(Uri.parse(server.getString("2", "")));
							startActivity(io);
						}
					});
				}
				if (server.getString("3", "").equals("")) {
					cardview2.setVisibility(View.GONE);
				}
				else {
					cardview2.setVisibility(View.VISIBLE);
					Glide.with(getApplicationContext()).load(Uri.parse(server.getString("3", ""))).into(imageview24);
					imageview24.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							io = new Intent().setData(Uri.parse(server.getString("4", "")));
							startActivity(io);
						}
					});
				}
			}
		};
		
		// Reads the first row of the reply into mali and takes the grid URL from it. Nothing here
		// is wrapped in a try, so an empty list or a missing key throws from the callback itself.
		_ram_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				mali = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				{
					link = " postj\u0646\u0646\u0637\u0646\u0634\u0646\u0633\u0646\u0635\u0647\u0635\u0646\u0635\u067e1343737978787979765778877887879764316484849494948481181\n4\n4\n4\n4\n4\n4\n\n4\n1\n1\n1\n1\n1s17+2+8ajajahhssn_6)_6(45_-  &!\".   . \ngtg    jetjrythlgilghmdmgfhkfykfykdtje3.     _6)46(\u20b9#\u20b95!\"-?'?+\":\"\": xxvv.   \u0630. &+\" ahjah\u0633\u062f\u0633\u062a&(\"-(&+)\"6(719118179191";
					
					// The first row's linkpost value replaces whatever link held just before, and
					// this is the value the grid requests use from then on.
					link = mali.get(0).get("linkpost").toString();
				}
				{
					tab = "postjs17+2+8ajajahhssn_6)_6(45_-*&!\"&+\"&.  a wgwuwiaia s s. w w(\"-(&+)\"6(7171718171617181716171718171717252536287161+19171716161718#&#;@(-#&#-#+1717611526276261718181819761818171616171816688161717283526178171511671716151616171626161771717252626272818818181817152553791010191827\ud83d\ude49\ud83d\udc4d\ud83d\ude0a\ud83d\ude42\u200d\u2194\ufe0f\ud83d\ude0a\ud83d\ude42\u200d\u2194\ufe0f8";
					tab = "https://litebase.ir/code/servers/tacx";
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Only a body containing both [ and { is parsed into jo. Anything else, such as a plain
		// status message, leaves jo unchanged.
		_search_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					if (_response.contains("[") && _response.contains("{")) {
						jo = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					}
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Chat list handler: binds listview1 to the parsed list and stores the JSON under server
		// key list. Because the adapter is new, notifyDataSetChanged is only a formality here.
		_texalo_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					mak = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					listview1.setAdapter(new Listview1Adapter(mak));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					server.edit().putString("list", new Gson().toJson(mak)).commit();
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Looks for the row whose ID equals the user ID stored in sh. acc is reset to false on
		// every other row and set true only where that row's ban value is yes, and the loop then
		// breaks so later rows cannot reset it.
		_ban_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					nap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Example: rows [{ID a, ban no}, {ID b, ban yes}] with sh b. Row 0 sets acc
					// false, row 1 sets it true and breaks, so the ban screen opens. An empty list
					// leaves acc at its previous value.
					for(int _repeat108 = 0; _repeat108 < nap.size(); _repeat108++) {
						if (nap.get(_repeat108).get("ID").toString().equals(sh.getString("sh", ""))) {
							if ("yes".equals(nap.get(_repeat108).get("ban").toString())) {
								acc = true;
								break;
							}
							else {
								acc = false;
							}
						}
						else {
							acc = false;
						}
					}
					// A ban is recorded in banop as yes, BanActivity starts through the shared
					// Intent v, and this screen finishes.
					if (acc == true) {
						SketchwareUtil.showMessage(getApplicationContext(), "اکانت شما مسدود شد");
						banop.edit().putString("banop", "yes").commit();
						v.setClass(getApplicationContext(), BanActivity.class);
						startActivity(v);
						finish();
					}
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Sets the as marker to 1296 only when parsing does not throw. initializeLogic checks that
		// marker and skips the gaty registration once it is present.
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					mak = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					as.edit().putString("as", "1296").commit();
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Reels handler: binds listview2 to the new reels list, then asks for a position larger
		// than any row count so the list moves toward its last row.
		_rel_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					reels = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					listview2.setAdapter(new Listview2Adapter(reels));
					listview2.smoothScrollToPosition(999999999);
					listview2.setSelection(999999999);
					((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Startup hub. The first row of this reply supplies the path names for the banner, chat
		// list and ban requests, plus an encoded name that becomes the path for the reels and grid
		// requests 200 ms later.
		_passsall_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					if (vpn()) {
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
						finishAffinity();
					}
					else {
						mappas = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						// The encoded value sits in the hidden mlk view and is decoded from there;
						// mlk2 then receives the decoded result, which later code reads back as
						// text.
						mlk.setText(mappas.get(0).get("1789g").toString());
						{
							String decodedText = NPstringfog.decode(mlk.getText().toString());
							final TextView targetTextView = mlk2;
							// Types the decoded text into mlk2 one character every 5 ms after a 10
							// ms start. The same Runnable reposts itself, so index persists
							// between runs. For abc it sets "", a, ab, abc and then stops, because
							// index becomes 4.
							new Handler().postDelayed(new Runnable() {
								int index = 0;
								@Override
								public void run() {
									if (index <= decodedText.length()) {
										targetTextView.setText(decodedText.subSequence(0, index++));
										new Handler().postDelayed(this, 5); // Adjust the delay as needed
									}
								}
							}, 10); // Initial delay before starting the animation
						}
						// Each path is bg plus a value from a named field of the first row plus
						// .php, so a missing field throws and the catch skips every request after
						// it.
						get.setParams(bnm, 0);
						get.startRequestNetwork("POST", bg.concat(mappas.get(0).get("op553345677889").toString().concat(".php")), "lo", _get_request_listener);
						// mapi is whatever it holds when this reply arrives: the ID-only map built
						// before the gaty request, the larger map built in the gaty listener, or
						// an empty map when the as marker skipped gaty.
						texalo.setParams(mapi, 0);
						texalo.startRequestNetwork("POST", bg.concat(mappas.get(0).get("2").toString().concat(".php")), "ch", _texalo_request_listener);
						ban.setParams(bank, 0);
						ban.startRequestNetwork("POST", bg.concat(mappas.get(0).get("ffff6117272727272777818162683939272882828282727277272727").toString().concat(".php")), "ch", _ban_request_listener);
						// Runs 200 ms later and reads the path back from mlk2, so the typing
						// effect must be finished by then. At a 10 ms start and 5 ms per
						// character, that leaves room for roughly 38 characters.
						c = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Inside this task a tunnel interface silently skips both
										// requests, with no toast and no closing of the task.
										if (vpn()) {
										}
										else {
											rel.setParams(rell, 0);
											rel.startRequestNetwork("POST", bg.concat(mlk2.getText().toString().concat(".php")), "a", _rel_request_listener);
											text.setParams(map, 0);
											text.startRequestNetwork("POST", bg.concat(mlk2.getText().toString().concat(".php")), "ax", _text_request_listener);
										}
									}
								});
							}
						};
						_timer.schedule(c, 200);
					}
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Stores the reply to the self-registration post in mak; no view is updated from it.
		_pao2_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					mak = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Registration check for the user ID. A reply shaped like a JSON list of objects simply
		// becomes mak. Any other reply leads to a self entry of the personal kind being built,
		// added to mak and posted to the insert endpoint through pao2.
		_gaty_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					if (vpn()) {
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
						finishAffinity();
					}
					else {
						if (_response.contains("[") && _response.contains("{")) {
							mak = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						}
						else {
							// Gson returns null for an empty body, in which case mak.add throws
							// and the catch drops the insert. A body that is not JSON throws even
							// earlier.
							mak = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							chatInsertUrl = "https://shield.litebase.ir/insert_BRKuxuwoAN.php";
							mapi = new HashMap<>();
							mapi.put("name", name.getString("name", ""));
							mapi.put("ID", sh.getString("sh", ""));
							mapi.put("tik", tik.getString("tik", ""));
							mapi.put("prof", prof.getString("Prof", ""));
							// n and ch both get the personal-chat value, which is the first of the
							// three kinds that Listview1Adapter branches on.
							mapi.put("n", "شخصی");
							mapi.put("ch", "شخصی");
							mak.add(mapi);
							pao2.setParams(mapi, 0);
							pao2.startRequestNetwork("POST", chatInsertUrl, "", _pao2_request_listener);
						}
					}
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_online_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// News ticker: shows text1 at once, then every 9 s swaps textview58 between text1 and
		// text2 by comparing the current text with text1. Each reply schedules one more repeating
		// task on the shared timer.
		_khabar_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					khbar = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					textview58.setText(khbar.get(0).get("text1").toString());
					khabaryu = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (textview58.getText().toString().equals(khbar.get(0).get("text1").toString())) {
										textview58.setText(khbar.get(0).get("text2").toString());
									}
									else {
										textview58.setText(khbar.get(0).get("text1").toString());
									}
								}
							});
						}
					};
					// Starts after 100 ms and repeats every 9000 ms at a fixed rate. Two replies
					// would leave two tasks flipping the same view, so the texts would appear to
					// stop alternating.
					_timer.scheduleAtFixedRate(khabaryu, 100, 9000);
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_searchpost_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Uses the same decode-and-type routine as the passsall reply, reading key 65g, but starts
		// no request afterwards, so mlk2 only shows the text.
		_jhgfdsa_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					gjk = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (vpn()) {
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
						finishAffinity();
					}
					else {
						mlk.setText(gjk.get(0).get("65g").toString());
						{
							String decodedText = NPstringfog.decode(mlk.getText().toString());
							
							final TextView targetTextView = mlk2;
							new Handler().postDelayed(new Runnable() {
								int index = 0;
								@Override
								public void run() {
									if (index <= decodedText.length()) {
										targetTextView.setText(decodedText.subSequence(0, index++));
										new Handler().postDelayed(this, 5); // Adjust the delay as needed
									}
								}
							}, 10); // Initial delay before starting the animation
						}
					}
				}catch(Exception e) { }
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	/**
	 * Startup sequence: device checks, styling, the first requests, picking the initial tab from
	 * the page key, an optional registration call, language labels and ripple backgrounds. The
	 * requests are asynchronous, so everything after them runs before any reply arrives.
	 */
	private void initializeLogic() {
		try{
			// Closes this screen when the app is marked as a system app or as debuggable. finish
			// only ends this activity, and the rest of this method still runs.
			if ((getApplicationInfo().flags & (ApplicationInfo.FLAG_SYSTEM)) != 0 ||
			(getApplicationInfo().flags & (ApplicationInfo.FLAG_DEBUGGABLE)) != 0) {
				finish(); }
		}catch(Exception e){ } 
		try{ 
				// Runs su -c id and reads its first token. If that token contains uid=0, the
				// process exits. When su is missing, exec throws, the catch ignores it, and
				// startup continues.
				Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"}); 
				InputStream inputStream = process.getInputStream(); 
				Scanner scanner = new Scanner(inputStream); 
				if (scanner.hasNext()){ 
					if (scanner.next().contains("uid=0")) 
					System.exit(0); 
				} 
		}catch (Exception e){ } 
		_fab.setSize(FloatingActionButton.SIZE_MINI);
		// The light-status-bar flag draws dark icons on the F1F1F1 status bar that most tabs set.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// cbh gets a grey pill with a black outline and an E0E0E0 ripple. The radius is 55 times
		// the truncated density and the stroke is one times that density, so 2 px on a 2.x screen.
		GradientDrawable Inn = new GradientDrawable();
		int ee = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		Inn.setColor(0xFFB0BEC5);Inn.setCornerRadius(55 * ee);Inn.setStroke(ee,0xFF000000);
		cbh.setElevation(4 * ee);
		int[][] states = new int[][]{new int[]{}};
		int[] colors = new int[]{0xFFE0E0E0};
		ColorStateList SIn = new ColorStateList(states,colors);
		RippleDrawable Out = new RippleDrawable(SIn,Inn,null);
		cbh.setBackground(Out);
		cbh.setClickable(true);
		GradientDrawable Oa = new GradientDrawable();
		int dd = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		Oa.setColor(0xFFFFFFFF);Oa.setCornerRadius(186 * dd);
		circleimageview2.setBackground(Oa);
		// Fades textview58 in over 1 s, then reverses endlessly after a 100 ms offset, so the
		// ticker pulses on a 2 s cycle.
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);alpha.setDuration(1000);
		alpha.setStartOffset(100);
		alpha.setRepeatMode(Animation.REVERSE); // Reverse the animation (fade in to fade out)
		alpha.setRepeatCount(Animation.INFINITE); // Repeat infinitely
		textview58.startAnimation(alpha);
		_Glass_vieew(linear3);
		_ui();
		imageview45.setVisibility(View.GONE);
		vscroll1.setHorizontalScrollBarEnabled(false);
		vscroll1.setVerticalScrollBarEnabled(false);
		vscroll1.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// On a tunnel interface nothing is requested and the task closes; otherwise the loader
		// image shows while the first requests go out.
		if (vpn()) {
			imageview12.setVisibility(View.VISIBLE);
			imageview15.setVisibility(View.GONE);
			SketchwareUtil.showMessage(getApplicationContext(), "vpn روشن است");
			finishAffinity();
		}
		else {
			imageview12.setVisibility(View.GONE);
			imageview15.setVisibility(View.VISIBLE);
			{
				bk = "V1x";
				
				bg = "https://shield.litebase.ir/filter_";
				bb = "PBo5";
				
				ba = "ZHo";
				
				gan = ".php";
				// The join order is bg, bk, bb, ba, gan. Changing any piece changes the first
				// request's path and, through it, every path the reply supplies.
				security = bg.concat(bk.concat(bb.concat(ba.concat(gan))));
				passsall.setParams(mapoiall, 0);
				passsall.startRequestNetwork("POST", security, "hg", _passsall_request_listener);
			}
			{
				// The news request uses the same bg prefix with the fixed name in fag.
				fag = "2T7Ypc87t9";
				
				khabar.setParams(kharbary, 0);
				khabar.startRequestNetwork("POST", bg.concat(fag.concat(".php")), "", _khabar_request_listener);
			}
		}
		// The anonymous subclass adds getIns so the drawable can set itself up and return itself
		// in one expression. The radii are raw pixels: 45 for vscroll1 and 30 for the link tiles.
		vscroll1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(45, 0xFFE0E0E0));
		linear109.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFFFFFF));
		linear110.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFFFFFF));
		linear112.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFFFFFF));
		linear124.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFFFFFF));
		// Loads the animated loader image into imageview15 and shows it in place of imageview12.
		// al swaps them back after 1.5 s and decides on the badge from tik.
		imgurl = "https://uploadkon.ir/uploads/b05723_26loader.gif";
		Glide.with(getApplicationContext()).load(Uri.parse(imgurl)).into(imageview15);
		imageview15.setVisibility(View.VISIBLE);
		imageview12.setVisibility(View.GONE);
		al = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						imageview15.setVisibility(View.GONE);
						imageview12.setVisibility(View.VISIBLE);
						if (tik.getString("tik", "").equals("yes")) {
							imageview45.setVisibility(View.VISIBLE);
						}
						else {
							imageview45.setVisibility(View.GONE);
						}
					}
				});
			}
		};
		_timer.schedule(al, 1500);
		// linear17 gets a 7388C9 pill with a grey ripple and an elevation of three times the
		// truncated density.
		GradientDrawable Os = new GradientDrawable();
		int gg = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		Os.setColor(0xFF7388C9);Os.setCornerRadius(53 * gg);
		linear17.setElevation(3 * gg);
		int[][] statess = new int[][]{new int[]{}};
		int[] colorss = new int[]{0xFFE0E0E0};
		ColorStateList SOss = new ColorStateList(statess,colorss);
		RippleDrawable Ou = new RippleDrawable(SOss,Os,null);
		linear17.setBackground(Ou);
		linear17.setClickable(true);
		// p2 and p1 get top-to-bottom two-colour gradient pills with a grey ripple; their labels
		// and links come later from the banner reply.
		GradientDrawable Os215 = new GradientDrawable();
		int g = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		Os215.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		int[] colorodddd = new int[]{0xFF7388C8,0xFFE91E63};Os215.setColors(colorodddd);Os215.setCornerRadius(59 * g);
		int[][] statesodddd = new int[][]{new int[]{}};
		int[] colorsodddd = new int[]{0xFFE0E0E0};
		ColorStateList PPodddd = new ColorStateList(statesodddd,colorsodddd);
		RippleDrawable Oout215 = new RippleDrawable(PPodddd,Os215,null);
		p2.setBackground(Oout215);
		p2.setClickable(true);
		GradientDrawable Osssss = new GradientDrawable();
		int gggggg = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		Osssss.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		int[] colorooddd = new int[]{0xFF76FF03,0xFFFF1744};Osssss.setColors(colorooddd);Osssss.setCornerRadius(59 * gggggg);
		int[][] statesoodddd = new int[][]{new int[]{}};
		int[] colorsoodddd = new int[]{0xFFE0E0E0};
		ColorStateList PPoodddd = new ColorStateList(statesoodddd,colorsoodddd);
		RippleDrawable Oouttttt = new RippleDrawable(PPoodddd,Osssss,null);
		p1.setBackground(Oouttttt);
		p1.setClickable(true);
		// An empty stored profile URL falls back to the bundled avatar; otherwise Glide loads the
		// stored URL.
		if (prof.getString("Prof", "").equals("")) {
			circleimageview2jajaakaj.setImageResource(R.drawable.mmmm_2);
		}
		else {
			Glide.with(getApplicationContext()).load(Uri.parse(prof.getString("Prof", ""))).into(circleimageview2jajaakaj);
		}
		// Clears the post details that a grid tap leaves in datasend, so the post screen does not
		// show stale values. The lot key is not removed here.
		datasend.edit().remove("tex").commit();
		datasend.edit().remove("nam").commit();
		datasend.edit().remove("tai").commit();
		datasend.edit().remove("I").commit();
		datasend.edit().remove("im").commit();
		datasend.edit().remove("pro").commit();
		imageview18.setVisibility(View.VISIBLE);
		// Font choice from fonttext: 1 gives bold azir, nahid gives bold nahid, sahel gives
		// regular sahel, and anything else, including no value, gives bold azir.
		if (fonttext.getString("fonttext", "").equals("1")) {
			textview55.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
		}
		else {
			if (fonttext.getString("fonttext", "").equals("nahid")) {
				textview55.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
				textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			}
			else {
				if (fonttext.getString("fonttext", "").equals("sahel")) {
					textview55.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
					textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
				}
				else {
					textview55.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
				}
			}
		}
		// The page key picks the starting tab: 2 opens Messenger, 3 Home, 4 Reels, and anything
		// else the grid. Each branch then clears the key 10 ms later, so it applies to one launch
		// only.
		if (page.getString("صفحه", "").equals("2")) {
			GradientDrawable A = new GradientDrawable();
			int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
			A.setColor(0xFF039BE5);A.setCornerRadius(186 * B);
			imageview25.setElevation(B);imageview25.setBackground(A);
			GradientDrawable C = new GradientDrawable();
			int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;C.setColor(0xFFFFFFFF);
			C.setCornerRadius(186 * D);imageview20.setBackground(C);
			GradientDrawable E = new GradientDrawable();
			int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;E.setColor(0xFFFFFFFF);
			E.setCornerRadius(186 * F);imageview38.setBackground(E);
			GradientDrawable G = new GradientDrawable();
			int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;G.setColor(0xFFFFFFFF);
			G.setCornerRadius(186 * H);imageview21.setBackground(G);
			linear5.setVisibility(View.GONE);
			imageview18.setVisibility(View.GONE);
			linear23.setVisibility(View.GONE);
			linear35.setVisibility(View.VISIBLE);
			linear2.setVisibility(View.GONE);
			imageview20.setImageResource(R.drawable.icon_space_dashboard_round);
			imageview21.setImageResource(R.drawable.icon_home_rou);
			imageview25.setImageResource(R.drawable.icon_wechat_ro);
			textview2.setTextColor(0xFF000000);
			textview3.setTextColor(0xFF7388C9);
			textview4.setTextColor(0xFF000000);
			linear102.setVisibility(View.GONE);
			imageview38.setImageResource(R.drawable.icon_subscriptions_r);
			textview56.setTextColor(0xFF000000);
			_fab.show();
			linear88.setVisibility(View.GONE);
			ggg = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							page.edit().remove("صفحه").commit();
						}
					});
				}
			};
			_timer.schedule(ggg, 10);
			_NavStatusBarColor("#F1F1F1", "#F1F1F1");
		}
		else {
			// Home start: the loader swap runs after 20 ms instead of 1.5 s, so the badge appears
			// almost at once.
			if (page.getString("صفحه", "").equals("3")) {
				GradientDrawable A = new GradientDrawable();
				int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
				A.setColor(0xFF039BE5);A.setCornerRadius(186 * B);
				imageview21.setElevation(B);imageview21.setBackground(A);
				GradientDrawable C = new GradientDrawable();
				int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;C.setColor(0xFFFFFFFF);
				C.setCornerRadius(186 * D);imageview25.setBackground(C);
				GradientDrawable E = new GradientDrawable();
				int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;E.setColor(0xFFFFFFFF);
				E.setCornerRadius(186 * F);imageview38.setBackground(E);
				GradientDrawable G = new GradientDrawable();
				int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;G.setColor(0xFFFFFFFF);
				G.setCornerRadius(186 * H);imageview20.setBackground(G);
				linear9.setVisibility(View.VISIBLE);
				linear23.setVisibility(View.GONE);
				linear17.setVisibility(View.VISIBLE);
				imageview18.setVisibility(View.VISIBLE);
				linear2.setVisibility(View.GONE);
				linear35.setVisibility(View.GONE);
				linear23.setVisibility(View.VISIBLE);
				imageview20.setImageResource(R.drawable.icon_space_dashboard_round);
				imageview21.setImageResource(R.drawable.icon_home_ro);
				imageview25.setImageResource(R.drawable.icon_wechat_round);
				imageview12.setVisibility(View.GONE);
				imageview15.setVisibility(View.VISIBLE);
				textview2.setTextColor(0xFF000000);
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF7388C9);
				linear5.setVisibility(View.VISIBLE);
				linear102.setVisibility(View.GONE);
				imageview38.setImageResource(R.drawable.icon_subscriptions_r);
				textview56.setTextColor(0xFF000000);
				_fab.hide();
				laj = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageview15.setVisibility(View.GONE);
								imageview12.setVisibility(View.VISIBLE);
								if (tik.getString("tik", "").equals("yes")) {
									imageview45.setVisibility(View.VISIBLE);
								}
								else {
									imageview45.setVisibility(View.GONE);
								}
							}
						});
					}
				};
				_timer.schedule(laj, 20);
				linear88.setVisibility(View.GONE);
				ggg = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								page.edit().remove("صفحه").commit();
							}
						});
					}
				};
				_timer.schedule(ggg, 10);
				_NavStatusBarColor("#F1F1F1", "#F1F1F1");
			}
			else {
				// Reels start: black system bars and linear102 shown; reels arrive later through
				// the rel request.
				if (page.getString("صفحه", "").equals("4")) {
					GradientDrawable A = new GradientDrawable();
					int B = (int) getApplicationContext().getResources().getDisplayMetrics().density;
					A.setColor(0xFF039BE5);A.setCornerRadius(186 * B);
					imageview38.setElevation(B);imageview38.setBackground(A);
					GradientDrawable C = new GradientDrawable();
					int D = (int) getApplicationContext().getResources().getDisplayMetrics().density;C.setColor(0xFFFFFFFF);
					C.setCornerRadius(186 * D);imageview25.setBackground(C);
					GradientDrawable E = new GradientDrawable();
					int F = (int) getApplicationContext().getResources().getDisplayMetrics().density;E.setColor(0xFFFFFFFF);
					E.setCornerRadius(186 * F);imageview20.setBackground(E);
					GradientDrawable G = new GradientDrawable();
					int H = (int) getApplicationContext().getResources().getDisplayMetrics().density;G.setColor(0xFFFFFFFF);
					G.setCornerRadius(186 * H);imageview21.setBackground(G);
					_fab.hide();
					linear102.setVisibility(View.VISIBLE);
					linear5.setVisibility(View.GONE);
					linear17.setVisibility(View.VISIBLE);
					linear9.setVisibility(View.VISIBLE);
					imageview20.setImageResource(R.drawable.icon_space_dashboard_round);
					imageview21.setImageResource(R.drawable.icon_home_rou);
					imageview25.setImageResource(R.drawable.icon_wechat_round);
					imageview38.setImageResource(R.drawable.icon_subscriptions_ro);
					textview2.setTextColor(0xFF000000);
					textview3.setTextColor(0xFF000000);
					textview4.setTextColor(0xFF000000);
					textview56.setTextColor(0xFF7388C9);
					linear2.setVisibility(View.GONE);
					linear23.setVisibility(View.GONE);
					linear35.setVisibility(View.GONE);
					linear88.setVisibility(View.GONE);
					ggg = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									page.edit().remove("صفحه").commit();
								}
							});
						}
					};
					_timer.schedule(ggg, 10);
					_NavStatusBarColor("#000000", "#000000");
				}
				else {
					_NavStatusBarColor("#F1F1F1", "#F1F1F1");
					GradientDrawable B = new GradientDrawable();
					int C = (int) getApplicationContext().getResources().getDisplayMetrics().density;
					B.setColor(0xFF039BE5);B.setCornerRadius(186 * C);
					imageview20.setElevation(C);imageview20.setBackground(B);
					GradientDrawable D = new GradientDrawable();
					int E = (int) getApplicationContext().getResources().getDisplayMetrics().density;
					D.setColor(0xFFFFFFFF);D.setCornerRadius(186 * E);
					imageview25.setBackground(D);
					GradientDrawable F = new GradientDrawable();
					int G = (int) getApplicationContext().getResources().getDisplayMetrics().density;
					F.setColor(0xFFFFFFFF);F.setCornerRadius(186 * G);
					imageview38.setBackground(F);
					GradientDrawable H = new GradientDrawable();
					int I = (int) getApplicationContext().getResources().getDisplayMetrics().density;
					H.setColor(0xFFFFFFFF);H.setCornerRadius(186 * I);
					imageview21.setBackground(H);
					linear17.setVisibility(View.VISIBLE);
					linear9.setVisibility(View.VISIBLE);
					linear23.setVisibility(View.GONE);
					linear35.setVisibility(View.GONE);
					linear2.setVisibility(View.VISIBLE);
					imageview18.setVisibility(View.VISIBLE);
					imageview20.setImageResource(R.drawable.icon_space_dashboard_rou);
					imageview21.setImageResource(R.drawable.icon_home_rou);
					imageview25.setImageResource(R.drawable.icon_wechat_round);
					textview2.setTextColor(0xFF7388C9);
					textview3.setTextColor(0xFF000000);
					textview4.setTextColor(0xFF000000);
					linear5.setVisibility(View.VISIBLE);
					linear102.setVisibility(View.GONE);
					imageview38.setImageResource(R.drawable.icon_subscriptions_r);
					textview56.setTextColor(0xFF000000);
					if (vpn()) {
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
						finishAffinity();
					}
					else {
						text.setParams(map, 0);
						text.startRequestNetwork("POST", link, "ax", _text_request_listener);
					}
					_fab.hide();
					imageview15.setVisibility(View.VISIBLE);
					imageview12.setVisibility(View.GONE);
					laj = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									imageview15.setVisibility(View.GONE);
									imageview12.setVisibility(View.VISIBLE);
									if (tik.getString("tik", "").equals("yes")) {
										imageview45.setVisibility(View.VISIBLE);
									}
									else {
										imageview45.setVisibility(View.GONE);
									}
								}
							});
						}
					};
					_timer.schedule(laj, 1500);
					linear88.setVisibility(View.VISIBLE);
				}
			}
		}
		fr = "";
		{
			f1 = "Vw";
			
			if (vpn()) {
				SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
				finishAffinity();
			}
			else {
				// The registration check runs only until the as marker holds 1296, which is set by
				// the net listener. mapi is rebuilt with just the user ID before the request.
				if (!as.getString("as", "").equals("1296")) {
					mapi = new HashMap<>();
					mapi.put("ID", sh.getString("sh", ""));
					gaty.setParams(mapi, 0);
					gaty.startRequestNetwork("POST", "https://shield.litebase.ir/filter_bWaCRzVw6L.php", "h", _gaty_request_listener);
				}
			}
		}
		// English labels replace the layout text only when dataen is en; any other value keeps the
		// layout's own labels.
		if (dataen.getString("dataen", "").equals("en")) {
			textview55.setText("Recent chats");
			textview4.setText("Home");
			textview56.setText("Reels");
			textview3.setText("Messenger");
			textview2.setText("Vitrin");
			textview1.setText("Profile");
			textview54.setText("Messenger");
		}
		listview2.setHorizontalScrollBarEnabled(false);
		listview2.setVerticalScrollBarEnabled(false);
		listview2.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Must run after the views are bound, since it replaces the backgrounds of four icons with
		// ripples.
		_UserInterface();
	}
	
	@Override
	public void onBackPressed() {
		finishAffinity();
	}
	
	@Override
	public void onStart() {
		// Repeats the tunnel check each time the screen becomes visible again, closing the task
		// without a toast.
		super.onStart();
		if (vpn()) {
			finishAffinity();
		}
	}
	/**
	 * Gives the four top icons a grey ripple as their background.
	 */
	public void _UserInterface () {
		_RippleView("#757575", imageview18);
		_RippleView("#757575", imageview32);
		_RippleView("#757575", imageview39);
		_RippleView("#757575", imageview40);
	}
	
	
	/**
	 * A RippleDrawable with no content and no mask draws an unbounded ripple, so the touch effect
	 * can spread past the view's edges onto its parent.
	 */
	public void _RippleView (final String _color, final View _view) {
		int[][] statess = new int[][]{
			new int[]{}
		};
		int[] colorus = new int[]{
			Color.parseColor(_color)
		};
		ColorStateList rdd = new ColorStateList(statess, colorus);
		RippleDrawable rr = new RippleDrawable(rdd, null, null);
		_view.setBackground(rr);
	}
	
	
	/**
	 * Returns true as soon as an interface name contains tun, ppp or pptp. Any exception while
	 * listing interfaces is logged and counts as no VPN.
	 */
	public boolean vpn () {
		try {
			List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			String ifaceName = "";
			for (NetworkInterface networkInterface : networkInterfaces) {
				// Only interfaces that are up update ifaceName, so a down interface reuses the
				// name of the last up one before it, and that name is checked again.
				if (networkInterface.isUp())
				ifaceName = networkInterface.getName();
				Log.d("DEBUG", "IFACE NAME: " + ifaceName );
				// Example: tun0 or ppp0 match and return true; wlan0 and rmnet0 do not, so a list
				// with only those returns false.
				if ( ifaceName.contains("tun") || ifaceName.contains("ppp") || ifaceName.contains("pptp")) {
					{
						return   true;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return   false;
	}
	
	
	/**
	 * Sets a tint list for the pressed and unpressed states; _ui passes the same colour for both,
	 * so pressing does not change the tint.
	 */
	public void _ICC (final ImageView _img, final String _off, final String _on) {
		_img.setImageTintList(new ColorStateList(
		new int[][]{
			new int[]{-android.R.attr.state_pressed},
			new int[]{android.R.attr.state_pressed}
		},new int[]{
			Color.parseColor(_off),
			Color.parseColor(_on)
		}
		));
	}
	
	
	/**
	 * Tints imageview45 and imageview12 and gives menu_img and linear99 the frosted-glass
	 * background.
	 */
	public void _ui () {
		_ICC(imageview45, "#7388C9", "#7388C9");
		_ICC(imageview12, "#7388C9", "#7388C9");
		_Glass_vieew(menu_img);
		_Glass_vieew(linear99);
	}
	
	
	/**
	 * Colours the status and navigation bars only when SDK_INT is above 21, so API 21 devices keep
	 * their default bar colours.
	 */
	public void _NavStatusBarColor (final String _stt, final String _nav) {
		if(Build.VERSION.SDK_INT > 21) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Stripping and re-adding # means both F1F1F1 and #F1F1F1 are accepted.
			window.setStatusBarColor(Color.parseColor("#".concat(_stt.replace("#", ""))));
			window.setNavigationBarColor(Color.parseColor("#".concat(_nav.replace("#", ""))));
		}
	}
	
	
	public void _More () {
	}
	
	
	/**
	 * Frosted look: a diagonal gradient from about 86% opaque white to about 24% opaque icy blue,
	 * a 2 px translucent white border, and an 80 px radius with 10 px elevation, all in raw pixels
	 * rather than dp.
	 */
	public void _Glass_vieew (final View _view) {
		// تولید گرادیانت
		int[] gradientColors = {
			  Color.argb(220, 255, 255, 255), // سفید مات تند
			  Color.argb(60, 200, 240, 255)   // آبی یخی خفیف
		}; // شروع و انتها
		
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors);
		gradient.setCornerRadius(80); // گرد
		
		// مرز شیشه‌ای
		gradient.setStroke(2, Color.argb(150, 255, 255, 255));
		
		// ست کردن بک‌گراند
		_view.setBackground(gradient);
		
		// افکت سایه
		_view.setElevation(10);
	}
	
	
	/**
	 * Adapter for the grid tiles. getCount uses _data, but getView reads the Map field, so both
	 * must be the same list, which holds because every place that sets this adapter passes Map.
	 */
	public class Gridview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Gridview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
				// Recycled tiles are reused, so every visibility and listener below is set on each
				// bind to overwrite whatever the previous row left.
				_view = _inflater.inflate(R.layout.post, null);
			}
			
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final TextView textview5 = _view.findViewById(R.id.textview5);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			
			textview4.setText(Map.get(_position).get("text").toString());
			textview3.setText(Map.get(_position).get("name").toString());
			textview5.setText(Map.get(_position).get("taim").toString());
			textview1.setText(Map.get(_position).get("ID").toString());
			// Both the media and the profile image load on every bind, although the profile image
			// and all text fields are then hidden, leaving each tile as just its picture.
			Glide.with(getApplicationContext()).load(Uri.parse(Map.get(_position).get("img").toString())).into(imageview1);
			Glide.with(getApplicationContext()).load(Uri.parse(Map.get(_position).get("prof").toString())).into(imageview2);
			imageview2.setVisibility(View.GONE);
			textview1.setVisibility(View.GONE);
			textview3.setVisibility(View.GONE);
			textview4.setVisibility(View.GONE);
			textview5.setVisibility(View.GONE);
			// The tap handler saves the grid list first, then sends the tile's fields to either
			// the video player or the post screen.
			linear6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					searchpos.edit().putString("searchpos", new Gson().toJson(Map)).commit();
					// Any URL containing mp4 anywhere, for example a path ending .mp4, counts as
					// video. Its seven fields all go to the textv preferences file under keys
					// ending in v.
					if (Map.get(_position).get("img").toString().contains("mp4")) {
						textv.edit().putString("videov", Map.get(_position).get("img").toString()).commit();
						textv.edit().putString("textv", Map.get(_position).get("text").toString()).commit();
						textv.edit().putString("namev", Map.get(_position).get("name").toString()).commit();
						textv.edit().putString("taimv", Map.get(_position).get("taim").toString()).commit();
						textv.edit().putString("tikv", Map.get(_position).get("tik").toString()).commit();
						textv.edit().putString("idv", Map.get(_position).get("ID").toString()).commit();
						textv.edit().putString("profv", Map.get(_position).get("prof").toString()).commit();
						v.setClass(getApplicationContext(), VideoActivity.class);
						startActivity(v);
					}
					else {
						// Non-video posts go to datasend under short keys (tex, nam, tai, I, im,
						// pro, lot), which initializeLogic clears on the next start except for
						// lot.
						datasend.edit().putString("tex", Map.get(_position).get("text").toString()).commit();
						datasend.edit().putString("nam", Map.get(_position).get("name").toString()).commit();
						datasend.edit().putString("tai", Map.get(_position).get("taim").toString()).commit();
						datasend.edit().putString("I", Map.get(_position).get("ID").toString()).commit();
						datasend.edit().putString("im", Map.get(_position).get("img").toString()).commit();
						datasend.edit().putString("pro", Map.get(_position).get("prof").toString()).commit();
						datasend.edit().putString("lot", Map.get(_position).get("tik").toString()).commit();
						v.setClass(getApplicationContext(), NamapostActivity.class);
						startActivity(v);
					}
				}
			});
			cardview1.setRadius(20);
			// The play marker imageview3 follows the same mp4 test as the tap handler.
			if (Map.get(_position).get("img").toString().contains("mp4")) {
				imageview3.setVisibility(View.VISIBLE);
			}
			else {
				imageview3.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
	
	/**
	 * Adapter for the chat list. A row is shown only when savepo is yes and the row's ID equals
	 * the si value in savekod; every other row is collapsed.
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.pmchat, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final CircleImageView circleimageview1 = _view.findViewById(R.id.circleimageview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.ID);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final TextView berand = _view.findViewById(R.id.berand);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout bl = _view.findViewById(R.id.bl);
			// The rows read the list this adapter was given, not whatever the field holds by now.
			final ArrayList<HashMap<String, Object>> mak = _data;
			
			if (savepo.getString("savepo", "").equals("yes")) {
				if (savekod.getString("si", "").equals(mak.get(_position).get("ID").toString())) {
					linear1.setVisibility(View.VISIBLE);
					// The n value picks one of three row kinds, each writing its own preference
					// keys and opening its own chat activity: the first with iu set to 1, group
					// with iu 2, channel with iu 3.
					if (mak.get(_position).get("n").toString().equals("شخصی")) {
						textview1.setText(mak.get(_position).get("ID").toString());
						textview2.setText(mak.get(_position).get("name").toString());
						textview1.setVisibility(View.GONE);
						GradientDrawable coner = new GradientDrawable();
						coner.setColor( 0xFF2AFF00);
						coner.setCornerRadii( new float[] { getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61) } );
						bl.setElevation(getDip(2));
						bl.setBackground(coner);
						berand.setVisibility(View.GONE);
						textview3.setVisibility(View.GONE);
						textview4.setVisibility(View.GONE);
						// The tunnel check runs while the row is being bound, so a VPN found
						// during scrolling closes the whole task from inside getView.
						if (vpn()) {
							SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
							finishAffinity();
						}
						else {
							linear1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									// One-to-one chat: the partner's name, ID, profile and tik go
									// to single-key files, the user's own tik is copied into
									// metik, and ChatallActivity opens through the shared io
									// Intent.
									cnam.edit().putString("cnam", mak.get(_position).get("name").toString()).commit();
									cid.edit().putString("cid", mak.get(_position).get("ID").toString()).commit();
									cprof.edit().putString("cprof", mak.get(_position).get("prof").toString()).commit();
									ctik.edit().putString("ctik", mak.get(_position).get("tik").toString()).commit();
									metik.edit().putString("metik", tik.getString("tik", "")).commit();
									iu.edit().putString("iu", "1").commit();
									io.setClass(getApplicationContext(), ChatallActivity.class);
									startActivity(io);
								}
							});
						}
						// An empty profile URL loads a fixed default avatar instead of the row's
						// image.
						if (mak.get(_position).get("prof").toString().equals("")) {
							Glide.with(getApplicationContext()).load(Uri.parse("http://home.example/123.jpg")).into(circleimageview1);
						}
						else {
							Glide.with(getApplicationContext()).load(Uri.parse(mak.get(_position).get("prof").toString())).into(circleimageview1);
						}
					}
					else {
						if (mak.get(_position).get("n").toString().equals("گروه")) {
							textview1.setText(mak.get(_position).get("ID").toString());
							textview2.setText(mak.get(_position).get("name").toString());
							Glide.with(getApplicationContext()).load(Uri.parse(mak.get(_position).get("prof").toString())).into(circleimageview1);
							textview1.setVisibility(View.GONE);
							GradientDrawable coner = new GradientDrawable();
							coner.setColor( 0xFF2AFF00);
							coner.setCornerRadii( new float[] { getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61) } );
							bl.setElevation(getDip(2));
							bl.setBackground(coner);
							berand.setVisibility(View.GONE);
							textview3.setVisibility(View.GONE);
							textview4.setVisibility(View.GONE);
							linear1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									// Group rows use keys ending in g in the same cnam, cid and
									// cprof files, so they do not overwrite the one-to-one chat
									// values.
									cnam.edit().putString("cnamg", mak.get(_position).get("name").toString()).commit();
									cid.edit().putString("cidg", mak.get(_position).get("ID").toString()).commit();
									cprof.edit().putString("cprofg", mak.get(_position).get("prof").toString()).commit();
									iu.edit().putString("iu", "2").commit();
									io.setClass(getApplicationContext(), GrupActivity.class);
									startActivity(io);
								}
							});
						}
						else {
							// Channel rows show the ch value in the hidden ID label and write five
							// values into qc with keys ending in c.
							if (mak.get(_position).get("n").toString().equals("کانال")) {
								textview1.setText(mak.get(_position).get("ch").toString());
								textview2.setText(mak.get(_position).get("name").toString());
								Glide.with(getApplicationContext()).load(Uri.parse(mak.get(_position).get("prof").toString())).into(circleimageview1);
								textview1.setVisibility(View.GONE);
								GradientDrawable coner = new GradientDrawable();
								coner.setColor( 0xFF2AFF00);
								coner.setCornerRadii( new float[] { getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61), getDip(61) } );
								bl.setElevation(getDip(2));
								bl.setBackground(coner);
								berand.setVisibility(View.GONE);
								textview3.setVisibility(View.GONE);
								textview4.setVisibility(View.GONE);
								linear1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										// An n value that matches none of the three kinds leaves a
										// visible row that keeps whatever text and click handler a
										// recycled view last held.
										qc.edit().putString("tikc", mak.get(_position).get("tik").toString()).commit();
										qc.edit().putString("namec", mak.get(_position).get("name").toString()).commit();
										qc.edit().putString("IDc", mak.get(_position).get("ID").toString()).commit();
										qc.edit().putString("profc", mak.get(_position).get("prof").toString()).commit();
										qc.edit().putString("chc", mak.get(_position).get("ch").toString()).commit();
										iu.edit().putString("iu", "3").commit();
										io.setClass(getApplicationContext(), ChatcActivity.class);
										startActivity(io);
									}
								});
							}
						}
					}
				}
				else {
					linear1.setVisibility(View.GONE);
				}
			}
			else {
				linear1.setVisibility(View.GONE);
			}
			// The verified badge follows the row's tik value even on collapsed rows.
			if (mak.get(_position).get("tik").toString().equals("yes")) {
				imageview1.setVisibility(View.VISIBLE);
			}
			else {
				imageview1.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
	
	/**
	 * Adapter for the reels feed. It reads the reels field by position, so it stays correct only
	 * while that field holds the same list the adapter was built with.
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			final CircleImageView circleimageview3 = _view.findViewById(R.id.circleimageview3);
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
			
			// Each field is read with toString, so a row missing text, name, taim, ID, img, prof
			// or tik throws while binding.
			textview1.setText(reels.get(_position).get("text").toString());
			textview2.setText(reels.get(_position).get("name").toString());
			textview6.setText(reels.get(_position).get("taim").toString());
			textview10.setText(reels.get(_position).get("ID").toString());
			// The font is loaded from assets on every bind instead of being cached, so fast
			// scrolling creates a Typeface per row.
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			Glide.with(getApplicationContext()).load(Uri.parse(reels.get(_position).get("img").toString())).into(imageview);
			textview1.setTextColor(0xFFFFFFFF);
			textview6.setTextColor(0xFFFFFFFF);
			textview2.setTextColor(0xFFFFFFFF);
			// Video rows show the overlay containers and the poster's avatar, and hide the ID and
			// extra label; other rows collapse both containers.
			if (reels.get(_position).get("img").toString().contains("mp4")) {
				linear19.setVisibility(View.VISIBLE);
				linear23.setVisibility(View.VISIBLE);
				textview11.setVisibility(View.GONE);
				textview10.setVisibility(View.GONE);
				if (reels.get(_position).get("prof").toString().equals("")) {
					circleimageview3.setImageResource(R.drawable.mmmm_2);
				}
				else {
					Glide.with(getApplicationContext()).load(Uri.parse(reels.get(_position).get("prof").toString())).into(circleimageview3);
				}
				copy_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Copies the row's caption as plain text under the label clipboard.
						ClipboardManager clipboard = (ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("clipboard", reels.get(_position).get("text").toString());
						clipboard.setPrimaryClip(clip);
					}
				});
				// The stored size is parsed as a double and cut to int, so 18.7 gives 18 sp. With
				// no stored value the layout's own size stays.
				if (sizetext.getString("size", "").equals("")) {
					
				}
				else {
					textview1.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
				}
			}
			else {
				linear19.setVisibility(View.GONE);
				linear23.setVisibility(View.GONE);
			}
			// The black background is set on every row, including rows where linear23 is hidden.
			linear23.setBackgroundColor(0xFF000000);
			imageview8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Shares the caption as plain text through the system chooser, with a fixed
					// subject line.
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "لدیت");
					shareIntent.putExtra(Intent.EXTRA_TEXT, reels.get(_position).get("text").toString());
					startActivity(Intent.createChooser(shareIntent, "Share Code"));
				}
			});
			textview1.setClickable(true);
			// Linkify turns URLs, emails and phone numbers in the caption into blue links that can
			// be tapped, while the rest of the text stays plain.
			Linkify.addLinks(textview1, Linkify.ALL);
			textview1.setLinkTextColor(Color.parseColor("#2962ff"));
			textview1.setLinksClickable(true);
			if (reels.get(_position).get("tik").toString().equals("yes")) {
				imageview9.setVisibility(View.VISIBLE);
			}
			else {
				imageview9.setVisibility(View.GONE);
			}
			// The player button appears only for mp4 rows and passes the same seven textv keys as
			// a grid tap on a video.
			if (reels.get(_position).get("img").toString().contains("mp4")) {
				imageview10.setVisibility(View.VISIBLE);
				imageview10.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						textv.edit().putString("videov", reels.get(_position).get("img").toString()).commit();
						textv.edit().putString("textv", reels.get(_position).get("text").toString()).commit();
						textv.edit().putString("namev", reels.get(_position).get("name").toString()).commit();
						textv.edit().putString("taimv", reels.get(_position).get("taim").toString()).commit();
						textv.edit().putString("tikv", reels.get(_position).get("tik").toString()).commit();
						textv.edit().putString("idv", reels.get(_position).get("ID").toString()).commit();
						textv.edit().putString("profv", reels.get(_position).get("prof").toString()).commit();
						v.setClass(getApplicationContext(), VideoActivity.class);
						startActivity(v);
					}
				});
			}
			else {
				imageview10.setVisibility(View.GONE);
			}
			
			return _view;
		}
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
	
}
