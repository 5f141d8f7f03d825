/*
 * Builds and drives the app's settings and profile screen. onCreate inflates the layout, and
 * initialize then binds the views and opens the SharedPreferences files. It also wires click
 * listeners, most of which open other activities, and registers an orientation sensor listener
 * that onDestroy later removes. initializeLogic runs two environment checks, fills the header from
 * stored profile values and styles the rows. It then picks English labels and a font from stored
 * flags and installs a debounced scroll listener that collapses or expands the header. The
 * preference files are shared state: the chat row and the account-deletion dialog write to them.
 */
package Ledit.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity whose behaviour is set up entirely in onCreate through initialize and initializeLogic;
 * apart from the lifecycle overrides and the back handler, the remaining methods are small view
 * helpers.
 */
public class SettingActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ScrollView vscroll1;
	private ImageView imageview2;
	private LinearLayout linear42;
	private LinearLayout linear104;
	private ImageView imageview16;
	private LinearLayout linear7;
	private LinearLayout klo;
	private TextView textview1;
	private CircleImageView circleimageview2;
	private TextView textview46;
	private ImageView imageview34;
	private LinearLayout linear10;
	private ImageView imageview30;
	private ImageView imageview33;
	private CircleImageView circleimageview1;
	private LinearLayout linear5;
	private LinearLayout linear53;
	private ImageView imageview29;
	private LinearLayout linear29;
	private LinearLayout linear69;
	private LinearLayout linear70;
	private LinearLayout linear71;
	private TextView textview18;
	private LinearLayout linear89;
	private LinearLayout linear90;
	private TextView textview2;
	private ImageView imageview31;
	private ImageView av1;
	private TextView textview35;
	private TextView textview55;
	private TextView textview19;
	private LinearLayout linear20;
	private LinearLayout ci12;
	private TextView textview17;
	private TextView textview42;
	private TextView textview23;
	private TextView textview34;
	private LinearLayout linear59;
	private LinearLayout linear94;
	private TextView textview56;
	private TextView textview49;
	private ImageView imageview35;
	private LinearLayout linear40;
	private LinearLayout linear73;
	private LinearLayout linear68;
	private LinearLayout linear74;
	private LinearLayout linear25;
	private TextView textview33;
	private LinearLayout linear91;
	private ImageView imageview15;
	private TextView textview53;
	private LinearLayout linear92;
	private ImageView imageview27;
	private TextView textview16;
	private LinearLayout linear93;
	private ImageView imageview6;
	private LinearLayout linear49;
	private LinearLayout linear77;
	private LinearLayout linear48;
	private LinearLayout linear78;
	private LinearLayout linear52;
	private TextView textview41;
	private LinearLayout linear95;
	private ImageView imageview23;
	private TextView textview40;
	private LinearLayout linear96;
	private ImageView imageview22;
	private TextView textview45;
	private LinearLayout linear97;
	private ImageView imageview25;
	private LinearLayout linear47;
	private LinearLayout linear80;
	private LinearLayout linear82;
	private LinearLayout linear46;
	private LinearLayout linear67;
	private LinearLayout linear86;
	private LinearLayout linear83;
	private LinearLayout linear81;
	private LinearLayout linear44;
	private LinearLayout linear79;
	private LinearLayout linear30;
	private TextView textview38;
	private LinearLayout linear98;
	private ImageView imageview21;
	private TextView textview37;
	private LinearLayout linear99;
	private ImageView imageview20;
	private TextView textview52;
	private LinearLayout linear100;
	private ImageView imageview26;
	private TextView textview54;
	private LinearLayout linear101;
	private ImageView imageview32;
	private TextView textview36;
	private LinearLayout linear102;
	private ImageView imageview19;
	private TextView textview25;
	private LinearLayout linear103;
	private ImageView imageview9;
	private LinearLayout linear88;
	private TextView textview14;
	private LinearLayout ste;
	private LinearLayout lo;
	private LinearLayout m1;
	private LinearLayout m2;
	private LinearLayout m3;
	
	/**
	 * Each SharedPreferences field is opened in initialize under a file named like the field
	 * itself, except size, which opens the file "text"; the values are read with an empty-string
	 * default, so absent keys behave like empty strings in every equals check below.
	 */
	private SharedPreferences name;
	private SharedPreferences prof;
	private SharedPreferences IMN;
	private SharedPreferences bio;
	private SharedPreferences tik;
	private SharedPreferences sh;
	private AlertDialog.Builder alertBuilder;
	private SharedPreferences P;
	private SharedPreferences em;
	private SharedPreferences dataen;
	private SharedPreferences o;
	private SharedPreferences size;
	private SharedPreferences sizetext;
	private SharedPreferences ram;
	private SharedPreferences page;
	private SharedPreferences post;
	private SharedPreferences background;
	/**
	 * A separate AlertDialog.Builder built in initialize; the listener on klo declares a local
	 * Dialog with the same name, and inside that listener every use of dialog refers to the local
	 * one, not to this field.
	 */
	private AlertDialog.Builder dialog;
	private SharedPreferences bazdid;
	private SharedPreferences cid;
	private SharedPreferences cprof;
	private SharedPreferences cname;
	private SharedPreferences chat98;
	private SharedPreferences cnam;
	private SharedPreferences Per;
	private SharedPreferences banskl;
	private SharedPreferences satick;
	private SharedPreferences notif;
	private SharedPreferences pak;
	private SharedPreferences psw;
	
	private RequestNetwork jjj;
	private RequestNetwork.RequestListener _jjj_request_listener;
	private SensorManager gi;
	private SensorEventListener _gi_sensor_listener;
	
	private SharedPreferences tasvir;
	private SharedPreferences as;
	private SharedPreferences iu;
	private SharedPreferences metik;
	private SharedPreferences ctik;
	private SharedPreferences fonttext;
	private SharedPreferences qrcode;
	private SharedPreferences ga;
	private SharedPreferences Hu;
	private SharedPreferences newco;
	private SharedPreferences IP;
	private TimerTask baja;
	private TimerTask ggg;
	
	private String pik = "";
	private String path = "";
	private HashMap<String, Object> po = new HashMap<>();
	private String mifile = "";
	private String myfile = "";
	private ArrayList<String> imgk = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
	
	/**
	 * Reusable Intents: setClass replaces the target class on each use, so Io opens ImgeActivity
	 * or NamaiehActivity depending on which handler last set it. i is used by the premium button
	 * and io by account deletion.
	 */
	private Intent mm = new Intent();
	private Intent Io = new Intent();
	private Intent i = new Intent();
	private Intent io = new Intent();
	private Intent ffh = new Intent();
	
	/**
	 * Runs the three setup steps in a fixed order.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated first, because every findViewById in initialize returns null
		// until setContentView has run.
		setContentView(R.layout.setting);
		initialize(_savedInstanceState);
		// Runs after initialize, because it reads the view and preference fields that initialize
		// assigns.
		initializeLogic();
	}
	
	/**
	 * Binds the view fields, opens the preference files and the sensor service, then attaches
	 * every click listener plus the network and sensor listeners; initializeLogic relies on all of
	 * these being non-null.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		vscroll1 = findViewById(R.id.vscroll1);
		linear42 = findViewById(R.id.linear42);
		linear104 = findViewById(R.id.linear104);
		imageview16 = findViewById(R.id.imageview16);
		linear7 = findViewById(R.id.linear7);
		klo = findViewById(R.id.klo);
		textview1 = findViewById(R.id.textview1);
		circleimageview2 = findViewById(R.id.circleimageview2);
		av1 = findViewById(R.id.av1);
		imageview2 = findViewById(R.id.imageview2);
		textview46 = findViewById(R.id.textview46);
		imageview34 = findViewById(R.id.imageview34);
		linear10 = findViewById(R.id.linear10);
		imageview30 = findViewById(R.id.imageview30);
		imageview33 = findViewById(R.id.imageview33);
		circleimageview1 = findViewById(R.id.circleimageview1);
		lo = findViewById(R.id.lo);
		linear5 = findViewById(R.id.linear5);
		linear53 = findViewById(R.id.linear53);
		imageview29 = findViewById(R.id.imageview29);
		linear29 = findViewById(R.id.linear29);
		linear69 = findViewById(R.id.linear69);
		linear70 = findViewById(R.id.linear70);
		linear71 = findViewById(R.id.linear71);
		textview18 = findViewById(R.id.textview18);
		linear89 = findViewById(R.id.linear89);
		linear90 = findViewById(R.id.linear90);
		textview2 = findViewById(R.id.textview2);
		imageview31 = findViewById(R.id.imageview31);
		textview35 = findViewById(R.id.textview35);
		textview55 = findViewById(R.id.textview55);
		textview19 = findViewById(R.id.textview19);
		linear20 = findViewById(R.id.linear20);
		ci12 = findViewById(R.id.ci12);
		textview17 = findViewById(R.id.textview17);
		m1 = findViewById(R.id.m1);
		textview42 = findViewById(R.id.textview42);
		m2 = findViewById(R.id.m2);
		textview23 = findViewById(R.id.textview23);
		m3 = findViewById(R.id.m3);
		ste = findViewById(R.id.ste);
		textview34 = findViewById(R.id.textview34);
		linear59 = findViewById(R.id.linear59);
		linear94 = findViewById(R.id.linear94);
		textview56 = findViewById(R.id.textview56);
		textview49 = findViewById(R.id.textview49);
		imageview35 = findViewById(R.id.imageview35);
		linear40 = findViewById(R.id.linear40);
		linear73 = findViewById(R.id.linear73);
		linear68 = findViewById(R.id.linear68);
		linear74 = findViewById(R.id.linear74);
		linear25 = findViewById(R.id.linear25);
		textview33 = findViewById(R.id.textview33);
		linear91 = findViewById(R.id.linear91);
		imageview15 = findViewById(R.id.imageview15);
		textview53 = findViewById(R.id.textview53);
		linear92 = findViewById(R.id.linear92);
		imageview27 = findViewById(R.id.imageview27);
		textview16 = findViewById(R.id.textview16);
		linear93 = findViewById(R.id.linear93);
		imageview6 = findViewById(R.id.imageview6);
		linear49 = findViewById(R.id.linear49);
		linear77 = findViewById(R.id.linear77);
		linear48 = findViewById(R.id.linear48);
		linear78 = findViewById(R.id.linear78);
		linear52 = findViewById(R.id.linear52);
		textview41 = findViewById(R.id.textview41);
		linear95 = findViewById(R.id.linear95);
		imageview23 = findViewById(R.id.imageview23);
		textview40 = findViewById(R.id.textview40);
		linear96 = findViewById(R.id.linear96);
		imageview22 = findViewById(R.id.imageview22);
		textview45 = findViewById(R.id.textview45);
		linear97 = findViewById(R.id.linear97);
		imageview25 = findViewById(R.id.imageview25);
		linear47 = findViewById(R.id.linear47);
		linear80 = findViewById(R.id.linear80);
		linear82 = findViewById(R.id.linear82);
		linear46 = findViewById(R.id.linear46);
		linear67 = findViewById(R.id.linear67);
		linear86 = findViewById(R.id.linear86);
		linear83 = findViewById(R.id.linear83);
		linear81 = findViewById(R.id.linear81);
		linear44 = findViewById(R.id.linear44);
		linear79 = findViewById(R.id.linear79);
		linear30 = findViewById(R.id.linear30);
		textview38 = findViewById(R.id.textview38);
		linear98 = findViewById(R.id.linear98);
		imageview21 = findViewById(R.id.imageview21);
		textview37 = findViewById(R.id.textview37);
		linear99 = findViewById(R.id.linear99);
		imageview20 = findViewById(R.id.imageview20);
		textview52 = findViewById(R.id.textview52);
		linear100 = findViewById(R.id.linear100);
		imageview26 = findViewById(R.id.imageview26);
		textview54 = findViewById(R.id.textview54);
		linear101 = findViewById(R.id.linear101);
		imageview32 = findViewById(R.id.imageview32);
		textview36 = findViewById(R.id.textview36);
		linear102 = findViewById(R.id.linear102);
		imageview19 = findViewById(R.id.imageview19);
		textview25 = findViewById(R.id.textview25);
		linear103 = findViewById(R.id.linear103);
		imageview9 = findViewById(R.id.imageview9);
		linear88 = findViewById(R.id.linear88);
		textview14 = findViewById(R.id.textview14);
		// All preference files use MODE_PRIVATE, so only this app's own code can read them;
		// deletion and the chat row below edit these same instances.
		name = getSharedPreferences("name", Activity.MODE_PRIVATE);
		prof = getSharedPreferences("prof", Activity.MODE_PRIVATE);
		IMN = getSharedPreferences("IMN", Activity.MODE_PRIVATE);
		bio = getSharedPreferences("bio", Activity.MODE_PRIVATE);
		tik = getSharedPreferences("tik", Activity.MODE_PRIVATE);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		alertBuilder = new AlertDialog.Builder(this);
		P = getSharedPreferences("P", Activity.MODE_PRIVATE);
		em = getSharedPreferences("em", Activity.MODE_PRIVATE);
		dataen = getSharedPreferences("dataen", Activity.MODE_PRIVATE);
		o = getSharedPreferences("o", Activity.MODE_PRIVATE);
		// The field is called size but the file is "text"; account deletion never touches this
		// file and instead removes the key "size" from sizetext.
		size = getSharedPreferences("text", Activity.MODE_PRIVATE);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		ram = getSharedPreferences("ram", Activity.MODE_PRIVATE);
		page = getSharedPreferences("page", Activity.MODE_PRIVATE);
		post = getSharedPreferences("post", Activity.MODE_PRIVATE);
		background = getSharedPreferences("background", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		bazdid = getSharedPreferences("bazdid", Activity.MODE_PRIVATE);
		cid = getSharedPreferences("cid", Activity.MODE_PRIVATE);
		cprof = getSharedPreferences("cprof", Activity.MODE_PRIVATE);
		cname = getSharedPreferences("cname", Activity.MODE_PRIVATE);
		chat98 = getSharedPreferences("chat98", Activity.MODE_PRIVATE);
		cnam = getSharedPreferences("cnam", Activity.MODE_PRIVATE);
		Per = getSharedPreferences("Per", Activity.MODE_PRIVATE);
		banskl = getSharedPreferences("banskl", Activity.MODE_PRIVATE);
		satick = getSharedPreferences("satick", Activity.MODE_PRIVATE);
		notif = getSharedPreferences("notif", Activity.MODE_PRIVATE);
		pak = getSharedPreferences("pak", Activity.MODE_PRIVATE);
		psw = getSharedPreferences("psw", Activity.MODE_PRIVATE);
		jjj = new RequestNetwork(this);
		// The sensor service is also used at the end of this method to register the orientation
		// listener, and the gyroscope check here only shows a message without stopping that
		// registration.
		gi = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (gi.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null) {
			SketchwareUtil.showMessage(getApplicationContext(), "Gyroscope is not supported on this device");
		}
		tasvir = getSharedPreferences("tasvir", Activity.MODE_PRIVATE);
		as = getSharedPreferences("as", Activity.MODE_PRIVATE);
		iu = getSharedPreferences("iu", Activity.MODE_PRIVATE);
		metik = getSharedPreferences("metik", Activity.MODE_PRIVATE);
		ctik = getSharedPreferences("ctik", Activity.MODE_PRIVATE);
		fonttext = getSharedPreferences("fonttext", Activity.MODE_PRIVATE);
		qrcode = getSharedPreferences("qrcode", Activity.MODE_PRIVATE);
		ga = getSharedPreferences("ga", Activity.MODE_PRIVATE);
		Hu = getSharedPreferences("Hu", Activity.MODE_PRIVATE);
		newco = getSharedPreferences("newco", Activity.MODE_PRIVATE);
		IP = getSharedPreferences("IP", Activity.MODE_PRIVATE);
		
		imageview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
			}
		});
		
		// Opens the premium offer sheet, built entirely in code as a bottom-anchored dialog; klo
		// is only visible when the stored tik value is not "yes", as set in initializeLogic.
		klo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A fresh Dialog is built on every tap, so no state carries over between openings;
				// the buy and cancel handlers close this instance.
				final Dialog dialog = new Dialog(SettingActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				// A transparent, bottom-gravity wrapper, so only the rounded card shows, pinned to
				// the lower edge with 20 px side and 40 px vertical padding.
				LinearLayout overlay = new LinearLayout(SettingActivity.this);
				overlay.setOrientation(LinearLayout.VERTICAL);
				overlay.setGravity(Gravity.BOTTOM);
				overlay.setPadding(20, 40, 20, 40);
				overlay.setBackgroundColor(Color.TRANSPARENT);
				
				LinearLayout mainCard = new LinearLayout(SettingActivity.this);
				mainCard.setOrientation(LinearLayout.VERTICAL);
				mainCard.setPadding(35, 35, 35, 35);
				
				// Card background: 45 px corner radius, white fill and a 1 px light-grey stroke;
				// the raw pixel values are not scaled by density.
				GradientDrawable cardBg = new GradientDrawable();
				cardBg.setShape(GradientDrawable.RECTANGLE);
				cardBg.setCornerRadius(45);
				cardBg.setColor(Color.parseColor("#FFFFFF"));
				cardBg.setStroke(1, Color.parseColor("#E0E0E0"));
				mainCard.setBackground(cardBg);
				mainCard.setElevation(25f);

					
				// A 70 by 6 pixel grey bar centred above the content, drawn as a plain coloured
				// view.
				View handleBar = new View(SettingActivity.this);
				LinearLayout.LayoutParams handleParams = new LinearLayout.LayoutParams(70, 6);
				handleParams.gravity = Gravity.CENTER_HORIZONTAL;
				handleParams.bottomMargin = 25;
				handleBar.setLayoutParams(handleParams);
				handleBar.setBackgroundColor(Color.parseColor("#DDDDDD"));

				ImageView starIcon = new ImageView(SettingActivity.this);
				// The icon is painted into a 120 by 120 ARGB bitmap: a filled diamond through
				// (60,20), (85,60), (60,100) and (35,60), then a lighter circle of radius 25
				// centred at (60,60) on top of it.
				Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();

				paint.setColor(Color.parseColor("#4FC3F7"));
				paint.setAntiAlias(true);
				
				Path path = new Path();
				path.moveTo(60, 20);
				path.lineTo(85, 60);
				path.lineTo(60, 100);
				path.lineTo(35, 60);
				// Returning to the starting point (60,20) closes the outline before drawPath fills
				// it.
				path.lineTo(60, 20);
				canvas.drawPath(path, paint);
				

				// The same Paint is reused, so changing its colour affects only the circle drawn
				// afterwards and leaves the diamond already on the canvas unchanged.
				paint.setColor(Color.parseColor("#E1F5FE"));
				canvas.drawCircle(60, 60, 25, paint);
				
				starIcon.setImageBitmap(bitmap);
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				iconParams.gravity = Gravity.CENTER;
				starIcon.setLayoutParams(iconParams);
				

				Space space1 = new Space(SettingActivity.this);
				space1.setMinimumHeight(20);
				
				TextView title = new TextView(SettingActivity.this);
				title.setText(" اشتراک پرو لدیت");
				title.setTextSize(24);
				title.setTextColor(Color.parseColor("#1A237E"));
				title.setGravity(Gravity.CENTER);
				title.setTypeface(Typeface.DEFAULT_BOLD);
				
				TextView desc = new TextView(SettingActivity.this);
				desc.setText("تجربه کاربری بی‌نظیر با تمامی امکانات\nدر نسخه پرمیوم برنامه");
				desc.setTextSize(16);
				desc.setTextColor(Color.parseColor("#546E7A"));
				desc.setGravity(Gravity.CENTER);
				desc.setLineSpacing(1.3f, 1.3f);
				desc.setPadding(0, 10, 0, 0);

				
				Space space2 = new Space(SettingActivity.this);
				space2.setMinimumHeight(25);

				
				LinearLayout featuresBox = new LinearLayout(SettingActivity.this);
				featuresBox.setOrientation(LinearLayout.VERTICAL);
				featuresBox.setPadding(25, 25, 25, 25);
				
				GradientDrawable boxBg = new GradientDrawable();
				boxBg.setShape(GradientDrawable.RECTANGLE);
				boxBg.setCornerRadius(25);
				boxBg.setColor(Color.parseColor("#F5FDFF"));
				boxBg.setStroke(1, Color.parseColor("#B3E5FC"));
				featuresBox.setBackground(boxBg);
				

				// Each string becomes one row in the box; adding or removing entries needs no
				// other change, because the loop below builds the rows.
				String[] features = {
					"🎯 حذف کامل تبلیغات",
					"⭐ نشان اختصاصی برنامه",
					"🔒 قفل‌گشایی تمام بخش‌ها",
					"🎨 تم‌ها و استایل‌های اختصاصی اپلیکیشن",
					"💎 پشتیبانی VIP و اولویت‌دار"
				};
				
				// Each row is horizontal: a coloured bullet with 12 px right padding, then the
				// feature text stretched to the remaining width.
				for (String feature : features) {
					LinearLayout row = new LinearLayout(SettingActivity.this);
					row.setOrientation(LinearLayout.HORIZONTAL);
					row.setPadding(0, 8, 0, 8);
					
					TextView bullet = new TextView(SettingActivity.this);
					bullet.setText("•");
					bullet.setTextSize(18);
					bullet.setTextColor(Color.parseColor("#29B6F6"));
					bullet.setPadding(0, 0, 12, 0);
					
					TextView text = new TextView(SettingActivity.this);
					text.setText(feature);
					text.setTextSize(15);
					text.setTextColor(Color.parseColor("#37474F"));
					text.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					
					row.addView(bullet);
					row.addView(text);
					featuresBox.addView(row);
				}
				

				Space space3 = new Space(SettingActivity.this);
				space3.setMinimumHeight(30);
				
				
				// Vertical price block of three centred lines stacked in the order they are added
				// below.
				LinearLayout priceBox = new LinearLayout(SettingActivity.this);
				priceBox.setOrientation(LinearLayout.VERTICAL);
				priceBox.setGravity(Gravity.CENTER);
				
				TextView originalPrice = new TextView(SettingActivity.this);
				originalPrice.setText("هزینه دائمی");
				originalPrice.setTextSize(14);
				originalPrice.setTextColor(Color.parseColor("#78909C"));
				originalPrice.setGravity(Gravity.CENTER);
				
				TextView price = new TextView(SettingActivity.this);
				price.setText("۲۹,۹۰۰ تومان");
				price.setTextSize(28);
				price.setTextColor(Color.parseColor("#1A237E"));
				price.setGravity(Gravity.CENTER);
				price.setTypeface(Typeface.DEFAULT_BOLD);
				price.setPadding(0, 5, 0, 0);
				
				TextView discount = new TextView(SettingActivity.this);
				discount.setText("دائمی و بصرفه 🔔");
				discount.setTextSize(13);
				discount.setTextColor(Color.parseColor("#4CAF50"));
				discount.setGravity(Gravity.CENTER);
				discount.setPadding(0, 8, 0, 0);
				
				priceBox.addView(originalPrice);
				priceBox.addView(price);
				priceBox.addView(discount);
				
				Space space4 = new Space(SettingActivity.this);
				space4.setMinimumHeight(35);
				
				Button buyBtn = new Button(SettingActivity.this);
				buyBtn.setText("🚀 فعال‌سازی پرمیوم");
				buyBtn.setTextSize(18);
				buyBtn.setTextColor(Color.WHITE);
				buyBtn.setAllCaps(false);
				
				GradientDrawable btnBg = new GradientDrawable();
				btnBg.setShape(GradientDrawable.RECTANGLE);
				btnBg.setCornerRadius(40);
				btnBg.setColor(Color.parseColor("#4FC3F7"));
				buyBtn.setBackground(btnBg);
				buyBtn.setPadding(0, 25, 0, 25);
				
				// Gives press feedback by dimming to 80 % opacity on ACTION_DOWN and restoring it
				// on ACTION_UP or ACTION_CANCEL.
				buyBtn.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							view.setAlpha(0.8f);
						} else if (event.getAction() == MotionEvent.ACTION_UP || 
						event.getAction() == MotionEvent.ACTION_CANCEL) {
							view.setAlpha(1f);
						}
						// Returning false leaves the touch unconsumed, so the button still
						// receives its click; returning true would stop the click listener below
						// from firing.
						return false;
					}
				});
				
				buyBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Uses the shared field i, so its target class is set again on every tap
						// before the activity starts.
						i.setClass(getApplicationContext(), PhoneActivity.class);
						startActivity(i);
						dialog.dismiss();
					}
				});
				
				TextView cancel = new TextView(SettingActivity.this);
				cancel.setText("فعلاً نمی‌خوام");
				cancel.setTextSize(15);
				cancel.setTextColor(Color.parseColor("#78909C"));
				cancel.setGravity(Gravity.CENTER);
				cancel.setPadding(0, 25, 0, 0);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				

				// The order of these addView calls is the top-to-bottom order of the card.
				mainCard.addView(handleBar);
				mainCard.addView(starIcon);
				mainCard.addView(space1);
				mainCard.addView(title);
				mainCard.addView(desc);
				mainCard.addView(space2);
				mainCard.addView(featuresBox);
				mainCard.addView(space3);
				mainCard.addView(priceBox);
				mainCard.addView(space4);
				mainCard.addView(buyBtn);
				mainCard.addView(cancel);
				
				overlay.addView(mainCard);
				dialog.setContentView(overlay);
				

				// The window tweaks only run when a window exists. Together they pin the dialog to
				// the bottom, stretch it to full width, lift it 10 px, and clear the default
				// background so the card's rounded corners show.
				Window window = dialog.getWindow();
				if (window != null) {
					WindowManager.LayoutParams params = window.getAttributes();
					params.gravity = Gravity.BOTTOM;
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					params.y = 10;
					window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					window.setWindowAnimations(android.R.style.Animation_Dialog);
					// Because these two calls sit inside the null check, cancelling by back press
					// or by touching outside is only set explicitly when a window was available.
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
				}
				
				dialog.show();
			}
		});
		
		// Shows a popup of four account actions anchored to av1. Each action is picked by
		// comparing the tapped item's title with the case labels, so the strings passed to
		// menu.add and the case strings must match exactly.
		av1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				PopupMenu popupMenu = new PopupMenu(SettingActivity.this, av1);
				Menu menu = popupMenu.getMenu();
				menu.add("تغییر اطلاعات");
				menu.add("تغییر پروفایل");
				menu.add("حذف تصویر پروفایل");
				menu.add("حذف حساب کاربری");
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// An unmatched title falls to default and returns false, leaving the menu
						// event unhandled.
						String selectedOption = item.getTitle().toString();
						switch (selectedOption) {
							case "تغییر پروفایل":
							
							Io.setClass(getApplicationContext(), ImgeActivity.class);
							startActivity(Io);
							return true;
							case "تغییر اطلاعات":
							Io.setClass(getApplicationContext(), NamaiehActivity.class);
							startActivity(Io);
							return true;
							case "حذف تصویر پروفایل":
							// commit writes synchronously before the images are reset, so any
							// screen opened next reads the removed profile key as absent.
							prof.edit().remove("Prof").commit();
							
							circleimageview1.setImageResource(R.drawable.mmmm_2);
							circleimageview2.setImageResource(R.drawable.mmmm_2);
							return true;
							case "حذف حساب کاربری":

							// The confirmation dialog for account deletion: the positive button
							// clears the stored account data and the negative one only dismisses.
							AlertDialog.Builder deleteDialog = new AlertDialog.Builder(SettingActivity.this);
							deleteDialog.setTitle("حذف حساب کاربری");
							deleteDialog.setMessage("آیا مطمئنید می‌خواهید حساب‌تان حذف شود؟ این کار غیرقابل بازگشت است!");
							deleteDialog.setPositiveButton("بله، حذف کن", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
			
									// Each line removes one key from one preference file with a
									// synchronous commit; other keys in the same files are left as
									// they are.
									name.edit().remove("name").commit();
									prof.edit().remove("Prof").commit();
									sh.edit().remove("sh").commit();
									dataen.edit().remove("en").commit();
									em.edit().remove("em").commit();
									o.edit().remove("o").commit();
									sizetext.edit().remove("size").commit();
									IMN.edit().remove("IMN").commit();
									ram.edit().remove("ram").commit();
									IP.edit().remove("IP").commit();
									page.edit().remove("صفحه").commit();
									background.edit().remove("رنگ").commit();
									bazdid.edit().remove("love").commit();
									post.edit().remove("post").commit();
									// The chat98 key to remove is the stored cid value, so this
									// line must run before cid's own entry is removed on the next
									// line; swapping them would make it remove the key "" instead.
									chat98.edit().remove(cid.getString("cid", "")).commit();
									cid.edit().remove("cid").commit();
									cnam.edit().remove("cnam").commit();
									cprof.edit().remove("cprof").commit();
									Per.edit().remove("Per").commit();
									satick.edit().remove("satick").commit();
									banskl.edit().remove("banskl").commit();
									P.edit().remove("P").commit();
									notif.edit().remove("notif").commit();
									pak.edit().remove("pak").commit();
									psw.edit().remove("psw").commit();
									iu.edit().remove("iu").commit();
									newco.edit().remove("newco").commit();
									as.edit().remove("as").commit();
									tik.edit().remove("tik").commit();
									ga.edit().remove("ga").commit();

									// After clearing, this opens TelActivity without calling
									// finish, so this settings screen stays on the back stack.
									io.setClass(getApplicationContext(), TelActivity.class);
									startActivity(io);
								}
							});
							deleteDialog.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
		
							// The styling is applied after show, because getButton returns null
							// until the AlertDialog has been shown and its buttons created.
							AlertDialog alertDialog = deleteDialog.create();
							alertDialog.show();
							
							if (alertDialog.getWindow() != null) {
								GradientDrawable background = new GradientDrawable();
								background.setShape(GradientDrawable.RECTANGLE);
								// Rounded white background with an 80 px radius and a 2 px blue
								// stroke replaces the default window frame.
								background.setCornerRadius(80);
								background.setColor(Color.WHITE);
								background.setStroke(2, Color.parseColor("#2196F3"));
								alertDialog.getWindow().setBackgroundDrawable(background);

								alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
								alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
							}
							return true;
							default:
							break;
						}
						return false;
					}
				});
				popupMenu.show();
			}
		});
		
		// Routes by the stored pak value: "1" opens GroupleditActivity and "2" opens
		// WeiwaboutActivity, each with a fade and finish; any other value makes the tap do
		// nothing, matching onBackPressed.
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (pak.getString("pak", "").equals("1")) {
					startActivity(new Intent(SettingActivity.this, GroupleditActivity.class));
					Animatoo.animateFade(SettingActivity.this);
					finish();
				}
				else if (pak.getString("pak", "").equals("2")) {
					startActivity(new Intent(SettingActivity.this, WeiwaboutActivity.class));
					Animatoo.animateFade(SettingActivity.this);
					finish();
				}
			}
		});
		
		circleimageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Opens the profile-image screen; this row is also the one the orientation listener and
		// the scroll listener hide and show.
		lo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, ImgeActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		ci12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Io.setClass(getApplicationContext(), NamaiehActivity.class);
				startActivity(Io);
			}
		});
		
		linear40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, AtharActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		linear68.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, NotifActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		// Unlike most rows, this one finishes the settings screen after launching CallActivity, so
		// back does not return here.
		linear25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, CallActivity.class));
				Animatoo.animateFade(SettingActivity.this);
				finish();
			}
		});
		
		// Only shows a toast and opens nothing.
		linear49.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SketchwareUtil.showMessage(getApplicationContext(), "به زودی به اتمام میرسد");
			}
		});
		
		linear48.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, CalllActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		// Before opening ChatallActivity, copies the current user's stored values into the
		// chat-side files. iu becomes "1", ctik and metik take tik, cnam takes name, cid takes sh,
		// and cprof takes Prof. commit finishes each write before startActivity runs.
		linear52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				iu.edit().putString("iu", "1").commit();
				ctik.edit().putString("ctik", tik.getString("tik", "")).commit();
				metik.edit().putString("metik", tik.getString("tik", "")).commit();
				cnam.edit().putString("cnam", name.getString("name", "")).commit();
				cid.edit().putString("cid", sh.getString("sh", "")).commit();
				cprof.edit().putString("cprof", prof.getString("Prof", "")).commit();
				startActivity(new Intent(SettingActivity.this, ChatallActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		// Shares a fixed plain-text invitation through the system chooser, so the user picks the
		// receiving app.
		linear47.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "دعوت دوستان به لدیت");
				shareIntent.putExtra(Intent.EXTRA_TEXT, "سلام دوست خوبم \nچند وقتیه از یه برنامه استفاده میکنم و در برنامه با دوستانم چت میکنم اگر دوست داری دانلود کن تا با هم در برنامه چت کنیم\n"+'\u200C'+"\nبرای نصب لدیت به لینک زیر بروید و روی دکمه دانلود کلیک کنید تا برنامه نصب شود\n"+'\u200C'+"\ndownload.example");
				startActivity(Intent.createChooser(shareIntent, "Share Code"));
			}
		});
		
		// Also finishes this screen after launching, like the CallActivity row.
		linear46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, TikchatActivity.class));
				Animatoo.animateFade(SettingActivity.this);
				finish();
			}
		});
		
		linear67.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, PhoneActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		linear83.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, HoshmActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		linear44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, TollActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		linear30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(SettingActivity.this, OoobagActivity.class));
				Animatoo.animateFade(SettingActivity.this);
			}
		});
		
		// Listener object for the jjj RequestNetwork instance created earlier in this method.
		_jjj_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				double x = vscroll1.getTranslationY();
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Turns each rotation-vector reading into orientation angles and uses the pitch to show or
		// hide the lo row.
		_gi_sensor_listener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent _param1) {
				// A 16-element array asks for a 4 by 4 rotation matrix; remapCoordinateSystem then
				// swaps in the Z axis for Y, giving angles measured with the device held upright.
				float[] rotationMatrix = new float[16];
				SensorManager.getRotationMatrixFromVector(rotationMatrix, _param1.values);
				float[] remappedMatrix = new float[16];
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
				
				float[] orientationAngles = new float[3];
				// getOrientation fills the array with azimuth, pitch and roll in radians, which
				// the loop below converts.
				SensorManager.getOrientation(remappedMatrix, orientationAngles);
				
				// Converts each angle to degrees, e.g. 1.5708 rad becomes about 90.0, so the
				// threshold below is expressed in degrees.
				for (int i = 0; i < 3; i++) {
					orientationAngles[i] = (float) Math.toDegrees(orientationAngles[i]);
				}
				
				float yaw = orientationAngles[0];   
				float pitch = orientationAngles[1];
				float roll = orientationAngles[2]; 
				// Hide the profile button while the device is tilted beyond 100 degrees of pitch
				if(100 < pitch) {
					lo.setVisibility(View.GONE);
				}
				else {
					lo.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onAccuracyChanged(Sensor _param1, int _param2) {
				
			}
		};
		// Registers for the game rotation vector sensor at SENSOR_DELAY_NORMAL; onDestroy
		// unregisters the same listener, and that pairing must be kept so the sensor does not keep
		// delivering to a destroyed activity.
		gi.registerListener(_gi_sensor_listener, gi.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	/**
	 * Runs once after initialize. It makes two environment checks, fills and styles the header,
	 * sets the labels and fonts, and installs the collapsing-header scroll listener. The statement
	 * order matters in places, for example the header title set near the end.
	 */
	private void initializeLogic() {
		// Close on system or debuggable builds
		try {
			// Tests the application flags bitmask: if either the system-app bit or the debuggable
			// bit is set, finish is called; the rest of this method still runs, because finish
			// only schedules the close.
			if (((getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0) || ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0))
			{
				finish();
			}
		} catch (Exception e) {}
		// Exit when the device grants root access
		try {
			// Runs su with the id command and reads only the first whitespace-separated token of
			// its output. If that token contains uid=0, as in "uid=0(root)", the process exits at
			// once. When su is absent, exec throws, the catch swallows the exception and setup
			// continues.
			Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
			InputStream inputStream = process.getInputStream();
			Scanner scanner = new Scanner(inputStream);
			if (scanner.hasNext()) {
				String output = scanner.next();
				if (output.contains("uid=0")) {
					System.exit(0);
				}
			}
		} catch (Exception e) {}
		
		// Header text comes from the stored name and email; missing keys show as empty text.
		textview2.setText(name.getString("name", ""));
		textview35.setText(em.getString("em", ""));
		{
			// Pill shape: all eight radii, which are x and y pairs for four corners, are 100 dp,
			// large enough to round the short ends fully.
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(0xFF03A9F4);
			GG.setCornerRadii(new float[]{getDip(100),getDip(100),getDip(100),getDip(100),getDip(100),getDip(100),getDip(100),getDip(100)});
			lo.setElevation(getDip(0));
			lo.setBackground(GG);
		}
		// Shows the stored handle after " @", e.g. the value abc becomes " @abc".
		textview19.setText(" @".concat(sh.getString("sh", "")));
		// Both avatars load the stored Prof URI through Glide; circleimageview2 is the small
		// header avatar that only appears when the screen is scrolled down.
		Glide.with(getApplicationContext()).load(Uri.parse(prof.getString("Prof", ""))).into(circleimageview1);
		// Footer text: a localized prefix, "android ", the OS release, a space, the version label
		// and a newline, then the device display language, a space and the build brand. The
		// English branch below rebuilds the same text with an English prefix.
		textview14.setText("لدیت برای ".concat("اندروید ".concat(Build.VERSION.RELEASE).concat(" ".concat("V 16.5.2".concat("\n"))).concat(Locale.getDefault().getDisplayLanguage().concat(" ".concat(Build.BRAND)))));
		Glide.with(getApplicationContext()).load(Uri.parse(prof.getString("Prof", ""))).into(circleimageview2);
		vscroll1.setHorizontalScrollBarEnabled(false);
		vscroll1.setVerticalScrollBarEnabled(false);
		// Scrollbars are hidden and overscroll is turned off for the page scroll view.
		vscroll1.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		_ui();
		// A marquee only runs when the TextView is single-line, ellipsized with MARQUEE and
		// selected; without setSelected(true) a long name would just be cut off.
		textview2.setSingleLine(true);
		textview2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textview2.setSelected(true);
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			// density is cast to int, which truncates: on a 2.75 density screen dp is 2, so the 30
			// multiplier gives a 60 px radius rather than 82.5 px.
			final int dp =
			   (int) getApplicationContext().getResources()
					.getDisplayMetrics()
					.density;
			GG.setColor(0xFFFFFFFF);
			GG.setCornerRadius(dp * 30);
			ci12.setElevation(dp * 1);
			ci12.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			// Translucent grey pill behind the premium entry, with alpha 0xDB out of 0xFF.
			GG.setColor(0xDBB6B6B6);
			GG.setCornerRadii(new float[]{getDip(100),getDip(100),getDip(100),getDip(100),getDip(100),getDip(100),getDip(100),getDip(100)});
			klo.setElevation(getDip(1));
			klo.setBackground(GG);
		}
		// Exactly one of the two is shown: when tik equals "yes", imageview31 is shown and the
		// premium entry klo is hidden; any other value, including a missing key, shows klo and
		// hides imageview31.
		if (tik.getString("tik", "").equals("yes")) {
			imageview31.setVisibility(View.VISIBLE);
			klo.setVisibility(View.GONE);
		}
		else {
			klo.setVisibility(View.VISIBLE);
			imageview31.setVisibility(View.GONE);
		}
		// Starts hidden, because the expanded header shows circleimageview1 instead; the scroll
		// listener swaps them.
		circleimageview2.setVisibility(View.GONE);
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(0xFFFFFFFF);
			GG.setCornerRadii(new float[]{getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30)});
			m1.setElevation(getDip(1));
			m1.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(0xFFFFFFFF);
			GG.setCornerRadii(new float[]{getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30)});
			m2.setElevation(getDip(1));
			m2.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(0xFFFFFFFF);
			GG.setCornerRadii(new float[]{getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30),getDip(30)});
			m3.setElevation(getDip(1));
			m3.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			final int dp =
			   (int) getApplicationContext().getResources()
					.getDisplayMetrics()
					.density;
			GG.setColor(0xFFFFFFFF);
			// Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
			// only the two top corners are rounded, by 53 times the truncated density.
			GG.setCornerRadii(new float[]{dp *53,dp *53,dp *53,dp *53,dp *0,dp *0,dp *0,dp *0});
			// A single empty state set matches every state, so the ripple always uses this one
			// colour.
			ColorStateList csl = new ColorStateList(new int[][]{new int[]{}}, new int[]{0xFFF1F1F3});
			RippleDrawable RE = new RippleDrawable(csl, GG,null);
			ste.setBackground(RE);
			// The view must be clickable to enter the pressed state, and only then does the
			// RippleDrawable draw its ripple.
			ste.setClickable(true);
		}
		_UserInterface();
		// When the dataen file holds "en" under the key "dataen", the row labels are switched to
		// English; otherwise the layout's own texts stay.
		if (dataen.getString("dataen", "").equals("en")) {
			textview1.setText("Settings");
			textview18.setText("Online");
			textview17.setText("Vitrin");
			textview23.setText("Other");
			textview37.setText("Language");
			textview33.setText("Privacy");
			textview16.setText("Appearance settings");
			textview36.setText("Description");
			textview25.setText("Constructor's resume");
			textview38.setText("invite friends");
			textview14.setText("Ledit for ".concat("android ".concat(Build.VERSION.RELEASE).concat(" ".concat("V 16.5.2".concat("\n"))).concat(Locale.getDefault().getDisplayLanguage().concat(" ".concat(Build.BRAND)))));
			textview40.setText("contact");
			textview41.setText("Sticker");
			textview42.setText("Messenger");
			textview45.setText("Message saved");
			textview52.setText("Premium");
			textview49.setText("Number, Username, Profile");
			textview53.setText("Notifications and sounds");
			textview54.setText("Ai");
			textview56.setText("Account");
		}
		// The fonttext value picks the typeface: "nahid" and "sahel" load their own asset files,
		// while "1", any other value or a missing key all load azir. Each branch styles the same
		// eighteen TextViews in bold.
		if (fonttext.getString("fonttext", "").equals("1")) {
			textview49.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview46.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview33.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview36.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview37.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview38.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview52.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview41.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview40.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview45.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview53.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
		}else if( fonttext.getString("fonttext", "").equals("nahid")){
			textview49.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview46.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview33.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview36.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview37.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview38.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview52.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview41.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview40.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview45.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview53.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
			textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
		}else if( fonttext.getString("fonttext", "").equals("sahel")){
			textview49.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview46.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview33.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview36.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview37.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview38.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview52.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview41.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview40.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview45.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview53.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
			textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.BOLD);
		}else{
			textview49.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview46.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview33.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview36.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview37.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview38.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview52.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview41.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview40.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview45.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview53.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
			textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
		}
		// These views are looked up again as locals so the anonymous scroll listener below can
		// capture them; they refer to the same views as the matching fields.
		ScrollView s = findViewById(R.id.vscroll1);
		LinearLayout l2 = findViewById(R.id.linear2);
		LinearLayout l10 = findViewById(R.id.linear10);
		CircleImageView civ1 = findViewById(R.id.circleimageview1);
		CircleImageView civ2 = findViewById(R.id.circleimageview2);
		ImageView i30 = findViewById(R.id.imageview30);
		ImageView i33 = findViewById(R.id.imageview33);
		TextView t1 = findViewById(R.id.textview1);
		TextView t2 = findViewById(R.id.textview2);
		
		View out = findViewById(R.id.lo);
		
		// Initial visibility matches the expanded state that lastState 0 stands for below.
		civ2.setVisibility(View.GONE);
		i33.setVisibility(View.GONE);
		civ1.setVisibility(View.VISIBLE);
		i30.setVisibility(View.VISIBLE);
		l10.setVisibility(View.VISIBLE);
		out.setVisibility(View.VISIBLE);
		
		// This runs after the English branch, so it overwrites the "Settings" label set there; the
		// header shows this fixed text in every language until the scroll listener changes it.
		t1.setText("حساب من");
		
		// Created on the thread running onCreate, the main thread, so the posted runnables can
		// change views directly.
		Handler handler = new Handler();
		
		
		// Switch the header between expanded, overscrolled and collapsed states, debounced by 100 ms
		s.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			// Header state: 0 is expanded, 1 is collapsed and 2 is pulled past the top. Starting
			// at 0 matches the initial visibility, and a repeat of the same state changes no
			// views.
			private int lastState = 0;
			@Override
			public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				
				// Clearing every pending callback before each post means only the last scroll
				// event within 100 ms is applied. For example, events at 0, 40 and 80 ms result in
				// a single update at about 180 ms, using the scrollY from the 80 ms event.
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Uses the scrollY captured when the runnable was posted. Below -30 counts
						// as pulled past the top, above 150 as collapsed, and anything from -30 to
						// 150 inclusive as expanded.
						if (scrollY < -30) {
							if (lastState != 2) {
								lastState = 2;
								
								

								civ1.setVisibility(View.GONE);
								i30.setVisibility(View.GONE);
								i33.setVisibility(View.VISIBLE);
								l10.setVisibility(View.VISIBLE);
								out.setVisibility(View.VISIBLE);
								civ2.setVisibility(View.GONE);
								t1.setText("حساب من");
							}
						} else if (scrollY > 150) {
							if (lastState != 1) {
								lastState = 1;
								l10.setVisibility(View.GONE);
								out.setVisibility(View.GONE);
								civ1.setVisibility(View.GONE);
								i30.setVisibility(View.GONE);
								civ2.setVisibility(View.VISIBLE);
								i33.setVisibility(View.GONE);
								// Copies the name text as it is at this moment; later changes to
								// textview2 are not mirrored until the state changes again.
								t1.setText(t2.getText());
							}
						} else {
							if (lastState != 0) {
								lastState = 0;
								

								civ1.setVisibility(View.VISIBLE);
								i30.setVisibility(View.VISIBLE);
								i33.setVisibility(View.GONE);
								l10.setVisibility(View.VISIBLE);
								out.setVisibility(View.VISIBLE);
								civ2.setVisibility(View.GONE);
								t1.setText("حساب من");
							}
						}
					}
				}, 100);
			}
		});
		
		
		{
			// An anonymous subclass adds getIns, which sets an 18 px radius, in raw pixels and not
			// dp, and the given colour, then returns itself; each block gives one icon tile its
			// own coloured rounded background.
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFFFFC107);
			linear94.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFF00B8D4);
			linear93.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFFF50057);
			linear92.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFFFF80AB);
			linear91.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFF1DE9B6);
			linear95.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFF3D5AFE);
			linear96.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFF78909C);
			linear97.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFF7388C9);
			linear98.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFF00E5FF);
			linear99.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFFFF9800);
			linear100.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFFF50057);
			linear101.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFF1DE9B6);
			linear102.setBackground(GG);
		}
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(){public android.graphics.drawable.GradientDrawable getIns(int radius,int color){setCornerRadius(radius);setColor(color);return this;}}.getIns(18 ,0xFFE040FB);
			linear103.setBackground(GG);
		}
	}
	
	
	/**
	 * super is never called. pak "1" goes to GroupleditActivity and "2" to WeiwaboutActivity, each
	 * finishing this screen, and any other value makes back do nothing.
	 */
	@Override
	public void onBackPressed() {
		if (pak.getString("pak", "").equals("1")) {
			startActivity(new Intent(SettingActivity.this, GroupleditActivity.class));
			Animatoo.animateFade(SettingActivity.this);
			finish();
		}
		else if (pak.getString("pak", "").equals("2")) {
			startActivity(new Intent(SettingActivity.this, WeiwaboutActivity.class));
			Animatoo.animateFade(SettingActivity.this);
			finish();
		}
	}
	
	/**
	 * Unregisters the listener registered at the end of initialize, so no sensor readings reach
	 * this activity once it is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		gi.unregisterListener(_gi_sensor_listener);
	}
	/**
	 * Adds grey ripples to the three toolbar icons, then sets the light-status-bar flag, which
	 * draws the status bar icons dark for a light background.
	 */
	public void _UserInterface() {
		_RippleView("#757575", imageview2);
		_RippleView("#757575", imageview16);
		_RippleView("#757575", av1);
		
		// This call replaces all system UI visibility flags with this single flag rather than
		// adding it to any existing ones.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	
	/**
	 * Builds a RippleDrawable with no content and no mask, so the ripple is unbounded and draws
	 * onto the nearest parent background rather than staying inside the view's own bounds.
	 */
	public void _RippleView(final String _color, final View _view) {
		ColorStateList csl = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_color)});
		RippleDrawable RE = new RippleDrawable(csl, null,null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Tints the thirteen row icons with the same dark grey for both normal and pressed states.
	 */
	public void _ui() {
		_ICC(imageview9, "#1F1F22", "#1F1F22");
		_ICC(imageview19, "#1F1F22", "#1F1F22");
		_ICC(imageview32, "#1F1F22", "#1F1F22");
		_ICC(imageview26, "#1F1F22", "#1F1F22");
		_ICC(imageview20, "#1F1F22", "#1F1F22");
		_ICC(imageview21, "#1F1F22", "#1F1F22");
		_ICC(imageview25, "#1F1F22", "#1F1F22");
		_ICC(imageview22, "#1F1F22", "#1F1F22");
		_ICC(imageview23, "#1F1F22", "#1F1F22");
		_ICC(imageview6, "#1F1F22", "#1F1F22");
		_ICC(imageview27, "#1F1F22", "#1F1F22");
		_ICC(imageview15, "#1F1F22", "#1F1F22");
		_ICC(imageview35, "#1F1F22", "#1F1F22");
	}
	
	
	/**
	 * The two state sets are checked in order: "not pressed" takes color1 and "pressed" takes
	 * color2. With the equal colours passed from _ui, pressing causes no visible change.
	 */
	public void _ICC(final ImageView _img, final String _color1, final String _color2) {
		_img.setImageTintList(new ColorStateList(new int[][]{ new int[]{- android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed} } , new int[]{ Color.parseColor(_color1), Color.parseColor(_color2) }));
	}
	
	
	/**
	 * Shows a short toast tied to the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, which are not screen coordinates when
	 * the window is offset.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}

	/**
	 * Same as getLocationX but returns the top edge.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}

	/**
	 * Both bounds are inclusive. For min 3 and max 5, nextInt(3) yields 0 to 2, shifted to 3 to 5.
	 * If max is less than min, the bound is 0 or negative and nextInt throws
	 * IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}

	/**
	 * Collects checked list positions as doubles. The sparse array can hold entries whose value is
	 * false, so only true entries are kept. getCheckedItemPositions returns null when the list has
	 * no choice mode, and the size call then throws.
	 */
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

	/**
	 * Converts dp to pixels using the display density, e.g. 100 on a density-2.0 screen gives
	 * 200.0; unlike the int-cast density above, the result is not truncated.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}

	/**
	 * Current display width in pixels, which changes with orientation.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Current display height in pixels, with the same orientation dependence as the width.
	 */
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
