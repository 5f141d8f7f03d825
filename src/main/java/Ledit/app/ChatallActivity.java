/*
 * Runs a two-person chat screen. It asks a server for configuration, builds the chat data URL and
 * the post credentials from the reply, and loads the whole conversation, a JSON list of message
 * maps, into a ListView. Sending a message adds a map to that list and posts the entire list back.
 * A shared Timer polls the same URL every two seconds into a second list, and getView compares
 * that list with the one on screen. SharedPreferences hold the two identities (sh for this user,
 * cid for the contact), display settings and a cached copy of the last list. Nearly every entry
 * point first checks for a VPN-style network interface and, if it finds one, finishes the task's
 * activities.
 */
package Ledit.app;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ChatallActivity extends AppCompatActivity {
	
	/**
	 * One timer thread is shared by the polling task bana, the startup task g and the progress
	 * task started by _progress. Its tasks run off the UI thread, so each posts its work back
	 * through runOnUiThread. onDestroy cancels it, and after that it accepts no new tasks.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear78;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear2;
	private ImageView imageview1;
	private LinearLayout vg;
	private CircleImageView circleimageview1;
	private TextView textview1;
	private ImageView imageview18;
	private LinearLayout linear3;
	private ImageView imageview17;
	private ImageView av1;
	private TextView name1;
	private LinearLayout linear23;
	private FrameLayout frame_layout5;
	private ListView listview;
	private LinearLayout linear6;
	private LinearLayout banned_user;
	private ProgressBar progressbar1;
	private LinearLayout hg;
	private LinearLayout linear70;
	private HorizontalScrollView hscroll1;
	private LinearLayout linh;
	private LinearLayout l1;
	private LinearLayout l2;
	private LinearLayout l3;
	private TextView imglink;
	private LinearLayout linear79;
	private ProgressBar progressbar2;
	private CardView cardview1;
	private ImageView imageview7;
	private ImageView imageview10;
	private ImageView imageview11;
	private ImageView imageview19;
	private LinearLayout lin;
	private LinearLayout m;
	private LinearLayout linear71;
	private LinearLayout linear77;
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
	private ImageView imageview4;
	private ImageView Arsal;
	private LinearLayout linear17;
	private LinearLayout linear14;
	private TextView textview6;
	private TextView textview5;
	
	private FloatingActionButton _fab;
	private SharedPreferences cid;
	private SharedPreferences sh;
	private SharedPreferences cnam;
	private SharedPreferences cprof;
	private SharedPreferences prof;
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	private SharedPreferences chat98;
	private SharedPreferences bichat;
	private SharedPreferences dataop;
	private SharedPreferences cem;
	private SharedPreferences savepo;
	private SharedPreferences savekod;
	private SharedPreferences akh;
	private SharedPreferences name;
	private SharedPreferences Per;
	private SharedPreferences satick;
	private Vibrator vi;
	private SharedPreferences notif;
	private SpeechRecognizer ledit;
	private SharedPreferences lko;
	private SharedPreferences iu;
	private RequestNetwork cv;
	private RequestNetwork.RequestListener _cv_request_listener;
	private SharedPreferences sizetext;
	private RequestNetwork bro;
	private RequestNetwork.RequestListener _bro_request_listener;
	private SharedPreferences textv;
	private SharedPreferences metik;
	private SharedPreferences ctik;
	private RequestNetwork pasoncr;
	private RequestNetwork.RequestListener _pasoncr_request_listener;
	/**
	 * Picker intent. initialize sets it to any MIME type with multiple selection allowed, l1
	 * launches it with REQ_CD_FP, and onActivityResult handles the reply.
	 */
	private Intent fp = new Intent(Intent.ACTION_GET_CONTENT);
	private RequestNetwork linkimg;
	private RequestNetwork.RequestListener _linkimg_request_listener;
	private RequestNetwork passwordi;
	private RequestNetwork.RequestListener _passwordi_request_listener;
	private SharedPreferences background;
	private RequestNetwork gail;
	private RequestNetwork.RequestListener _gail_request_listener;
	private SharedPreferences fonttext;
	private SharedPreferences newco;
	
	private TimerTask bana;
	private TimerTask g;
	private TimerTask v;
	private TimerTask ti;
	private TimerTask gal;
	
	public final int REQ_CD_FP = 101;
	private HashMap<String, Object> mapo = new HashMap<>();
	private HashMap<String, Object> mapoi = new HashMap<>();
	/**
	 * Base URL for chat data, built by the config listener from field "6". security and cci are
	 * copied from it, and every fetch appends "tledit.json" to that copy.
	 */
	private String link = "";
	/**
	 * The config listener builds this key and the password below, and every post of the message
	 * list sends both. They stay empty until the first config reply arrives, so a send made before
	 * then posts empty values.
	 */
	private String keynet = "";
	private String password = "";
	private String tik = "";
	private HashMap<String, Object> gtik = new HashMap<>();
	private HashMap<String, Object> brox = new HashMap<>();
	/**
	 * Parameters that onStart posts to the config endpoint. alja plays the same part for the
	 * startup task in initializeLogic.
	 */
	private HashMap<String, Object> mapipas = new HashMap<>();
	private String security = "";
	private String ec = "";
	private String vipa = "";
	private HashMap<String, Object> linkch = new HashMap<>();
	private String oij = "";
	private HashMap<String, Object> alja = new HashMap<>();
	private String paskj = "";
	private String namekj = "";
	private String vpn = "";
	private String configUrl = "";
	private HashMap<String, Object> agabna = new HashMap<>();
	/**
	 * Copy of security. getView and the gail listener use it when they re-fetch the conversation.
	 */
	private String cci = "";
	private String gio = "";
	/**
	 * Upload request parameters. The upload listener later reuses the same field for the parsed
	 * reply.
	 */
	private HashMap<String, Object> ilmg = new HashMap<>();
	private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
	/**
	 * The conversation on screen: a list of maps with keys text, img, taim, sh1, sh2, prof1,
	 * prof2, name1, name2, tik1, tik2 and reply. Each chat fetch replaces it whole and each send
	 * appends to it. getView and the row dialog index into it by row position.
	 */
	private ArrayList<HashMap<String, Object>> mapoiu = new ArrayList<>();
	/**
	 * The latest list from the two-second poll. getView compares its JSON with mapoiu's JSON and
	 * re-fetches whenever they differ.
	 */
	private ArrayList<HashMap<String, Object>> newchat = new ArrayList<>();
	/**
	 * Config reply. Only entry 0 is read, and only its keys "6", "7" and "8".
	 */
	private ArrayList<HashMap<String, Object>> serverConfig = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mapi = new ArrayList<>();
	private ArrayList<String> ihj = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> fdhjj = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> gh = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> avahaja = new ArrayList<>();
	
	/**
	 * Set again on each send and formatted as HH:mm for the message's taim field.
	 */
	private Calendar llll = Calendar.getInstance();
	/**
	 * One Intent reused for all navigation. Each use calls setClass first, which replaces the
	 * previous target.
	 */
	private Intent goo = new Intent();
	
	/**
	 * Views and listeners are built before the permission check so that initializeLogic can run
	 * later from the permission callback. The test is "not denied" for both storage and
	 * microphone, so both must already be granted. Otherwise the request with code 1000 defers
	 * setup to onRequestPermissionsResult.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.chatall);
		initialize(_savedInstanceState);
		if (ContextCompat.checkSelfPermission(ChatallActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(ChatallActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1000);
		}
	}
	
	/**
	 * Runs initializeLogic for code 1000 whatever the user chose, because grantResults is never
	 * read. The screen therefore sets up even when permissions are refused.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds every view, opens each preferences file by name and creates one RequestNetwork per
	 * endpoint, then attaches the click and response listeners. The listener fields are assigned
	 * at the end, after the click handlers that use them. This works because a handler reads the
	 * field only when it is clicked, and by then initialize has returned.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		linear78 = findViewById(R.id.linear78);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		vg = findViewById(R.id.vg);
		circleimageview1 = findViewById(R.id.circleimageview1);
		textview1 = findViewById(R.id.textview1);
		imageview18 = findViewById(R.id.imageview18);
		linear3 = findViewById(R.id.linear3);
		imageview17 = findViewById(R.id.imageview17);
		av1 = findViewById(R.id.av1);
		name1 = findViewById(R.id.name1);
		linear23 = findViewById(R.id.linear23);
		frame_layout5 = findViewById(R.id.frame_layout5);
		listview = findViewById(R.id.listview);
		linear6 = findViewById(R.id.linear6);
		banned_user = findViewById(R.id.banned_user);
		progressbar1 = findViewById(R.id.progressbar1);
		hg = findViewById(R.id.hg);
		linear70 = findViewById(R.id.linear70);
		hscroll1 = findViewById(R.id.hscroll1);
		linh = findViewById(R.id.linh);
		l1 = findViewById(R.id.l1);
		l2 = findViewById(R.id.l2);
		l3 = findViewById(R.id.l3);
		imglink = findViewById(R.id.imglink);
		linear79 = findViewById(R.id.linear79);
		progressbar2 = findViewById(R.id.progressbar2);
		cardview1 = findViewById(R.id.cardview1);
		imageview7 = findViewById(R.id.imageview7);
		imageview10 = findViewById(R.id.imageview10);
		imageview11 = findViewById(R.id.imageview11);
		imageview19 = findViewById(R.id.imageview19);
		lin = findViewById(R.id.lin);
		m = findViewById(R.id.m);
		linear71 = findViewById(R.id.linear71);
		linear77 = findViewById(R.id.linear77);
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
		imageview4 = findViewById(R.id.imageview4);
		Arsal = findViewById(R.id.Arsal);
		linear17 = findViewById(R.id.linear17);
		linear14 = findViewById(R.id.linear14);
		textview6 = findViewById(R.id.textview6);
		textview5 = findViewById(R.id.textview5);
		cid = getSharedPreferences("cid", Activity.MODE_PRIVATE);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		cnam = getSharedPreferences("cnam", Activity.MODE_PRIVATE);
		cprof = getSharedPreferences("cprof", Activity.MODE_PRIVATE);
		prof = getSharedPreferences("prof", Activity.MODE_PRIVATE);
		net = new RequestNetwork(this);
		chat98 = getSharedPreferences("chat98", Activity.MODE_PRIVATE);
		bichat = getSharedPreferences("bichat", Activity.MODE_PRIVATE);
		dataop = getSharedPreferences("dataop", Activity.MODE_PRIVATE);
		cem = getSharedPreferences("cem", Activity.MODE_PRIVATE);
		savepo = getSharedPreferences("savepo", Activity.MODE_PRIVATE);
		savekod = getSharedPreferences("savekod", Activity.MODE_PRIVATE);
		akh = getSharedPreferences("akh", Activity.MODE_PRIVATE);
		name = getSharedPreferences("name", Activity.MODE_PRIVATE);
		Per = getSharedPreferences("Per", Activity.MODE_PRIVATE);
		satick = getSharedPreferences("satick", Activity.MODE_PRIVATE);
		vi = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		notif = getSharedPreferences("notif", Activity.MODE_PRIVATE);
		ledit = SpeechRecognizer.createSpeechRecognizer(this);
		lko = getSharedPreferences("lko", Activity.MODE_PRIVATE);
		iu = getSharedPreferences("iu", Activity.MODE_PRIVATE);
		cv = new RequestNetwork(this);
		sizetext = getSharedPreferences("sizetext", Activity.MODE_PRIVATE);
		bro = new RequestNetwork(this);
		textv = getSharedPreferences("textv", Activity.MODE_PRIVATE);
		metik = getSharedPreferences("metik", Activity.MODE_PRIVATE);
		ctik = getSharedPreferences("ctik", Activity.MODE_PRIVATE);
		pasoncr = new RequestNetwork(this);
		fp.setType("*/*");
		fp.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		linkimg = new RequestNetwork(this);
		passwordi = new RequestNetwork(this);
		background = getSharedPreferences("background", Activity.MODE_PRIVATE);
		gail = new RequestNetwork(this);
		fonttext = getSharedPreferences("fonttext", Activity.MODE_PRIVATE);
		newco = getSharedPreferences("newco", Activity.MODE_PRIVATE);
		
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Copies the contact's name, picture, id and email into dataop under namk, profk,
				// idk and emk before ProfchatActivity starts.
				dataop.edit().putString("namk", cnam.getString("cnam", "")).commit();
				dataop.edit().putString("profk", cprof.getString("cprof", "")).commit();
				dataop.edit().putString("idk", cid.getString("cid", "")).commit();
				dataop.edit().putString("emk", cem.getString("cem", "")).commit();
				goo.setClass(getApplicationContext(), ProfchatActivity.class);
				// The shared-element transition named "Pr" starts from whichever avatar is
				// visible: the letter badge vg when no picture is stored, otherwise the round
				// image. This matches the choice made in initializeLogic.
				if (cprof.getString("cprof", "").equals("")) {
					vg.setTransitionName("Pr");
					startActivity(goo,ActivityOptions.makeSceneTransitionAnimation(ChatallActivity.this, vg, "Pr").toBundle());
				}
				else {
					circleimageview1.setTransitionName("Pr");
					startActivity(goo,ActivityOptions.makeSceneTransitionAnimation(ChatallActivity.this, circleimageview1, "Pr").toBundle());
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		imageview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This button only reports a message. If a VPN interface is up it instead finishes
				// every activity in the task.
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "بزودی قابلیت تماس اضافه میشود");
				}
			}
		});
		
		av1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				PopupMenu pp = new PopupMenu(ChatallActivity.this,av1);
				final Menu menu = pp.getMenu();
				menu.add("حذف تمامی پیام ها");
				menu.add("گزارش");
				// Items are matched by their title text, so any change to a title in menu.add must
				// be copied into the switch. No menu item has the title "3".
				pp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						String a = item.getTitle().toString();
						switch (a){
							case "حذف تمامی پیام ها":
								SketchwareUtil.showMessage(getApplicationContext(), "به زودی");
								return true;
							case "گزارش":
								SketchwareUtil.showMessage(getApplicationContext(), "گزارش شما ارسال شد");
								return true;
								case "3":
								return true;
							default:
							return false;
						}
					}
				});
				// Uses reflection to reach the PopupMenu's private mPopup helper and call
				// setForceShowIcon(true). Any failure, such as a missing field or method, is only
				// printed, and the menu still opens.
				try {
					Field[] fields = pp.getClass().getDeclaredFields();
					for (Field field : fields) {
						if ("mPopup".equals(field.getName())) {
							field.setAccessible(true);
							Object menuPopupHelper = field.get(pp);
							Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
							Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
							setForceIcons.invoke(menuPopupHelper, true);
							break;
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				pp.show();
			}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _position, long _param4) {
				final android.app.Dialog lg = new android.app.Dialog(ChatallActivity.this);
				lg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				LinearLayout backgroundLayout = new LinearLayout(ChatallActivity.this);
				backgroundLayout.setOrientation(LinearLayout.VERTICAL);
				backgroundLayout.setBackgroundColor(0x00000000);
				
				LinearLayout mainLayout = new LinearLayout(ChatallActivity.this);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				mainLayout.setPadding(30, 30, 30, 30);
				
				GradientDrawable mainShape = new GradientDrawable();
				mainShape.setShape(GradientDrawable.RECTANGLE);
				mainShape.setCornerRadius(35f);
				mainShape.setColor(Color.parseColor("#FFFFFF"));
				mainShape.setStroke(4, Color.parseColor("#4FC3F7"));
				mainLayout.setBackground(mainShape);
				
				mainLayout.setElevation(30f);
				
				Button kb = new Button(ChatallActivity.this);
				kb.setText("کپی");
				kb.setTextSize(20);
				kb.setTextColor(Color.parseColor("#0D47A1"));
				kb.setAllCaps(false);
				kb.setTypeface(null, Typeface.BOLD);
				
				GradientDrawable copyShape = new GradientDrawable();
				copyShape.setShape(GradientDrawable.RECTANGLE);
				copyShape.setCornerRadius(30f);
				copyShape.setColors(new int[]{
					Color.parseColor("#E3F2FD"),
					Color.parseColor("#BBDEFB")
				});
				copyShape.setStroke(3, Color.parseColor("#2196F3"));
				kb.setBackground(copyShape);
				
				kb.setElevation(15f);
				
				kb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						ClipboardManager cp = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						// Copies the tapped message's text field as plain text, hides the FAB and
						// closes the dialog.
						android.content.ClipData cd = android.content.ClipData.newPlainText("clipboard", mapoiu.get(_position).get("text").toString());
						cp.setPrimaryClip(cd);
						SketchwareUtil.showMessage(getApplicationContext(), "کپی شد");
						_fab.hide();
						lg.dismiss();
					}
				});
				
				View spaceView = new View(ChatallActivity.this);
				spaceView.setLayoutParams(new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.MATCH_PARENT,
				    25
				));
				
				Button rb = new Button(ChatallActivity.this);
				rb.setText("پاسخ");
				rb.setTextSize(20);
				rb.setTextColor(Color.parseColor("#0D47A1"));
				rb.setAllCaps(false);
				rb.setTypeface(null, Typeface.BOLD);
				
				GradientDrawable replyShape = new GradientDrawable();
				replyShape.setShape(GradientDrawable.RECTANGLE);
				replyShape.setCornerRadius(30f);
				replyShape.setColors(new int[]{
					Color.parseColor("#E3F2FD"),
					Color.parseColor("#BBDEFB")
				});
				replyShape.setStroke(3, Color.parseColor("#2196F3"));
				rb.setBackground(replyShape);
				
				rb.setElevation(15f);
				
				rb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Starts a reply. It closes the attachment panel, shows the quoted text in
						// textview10 and opens the reply bar linear71. The send handler later
						// copies textview10 into the message's reply field.
						hg.setVisibility(View.GONE);
						textview10.setText(mapoiu.get(_position).get("text").toString());
						linear71.setVisibility(View.VISIBLE);
						_fab.hide();
						lg.dismiss();
					}
				});
				
				LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.MATCH_PARENT,
				    LinearLayout.LayoutParams.WRAP_CONTENT
				);
				// Both buttons share this one params object. The height of 150 and the margins are
				// raw pixels, not dp.
				btnParams.height = 150;
				btnParams.setMargins(15, 20, 15, 20);
				
				kb.setLayoutParams(btnParams);
				rb.setLayoutParams(btnParams);
				
				mainLayout.addView(kb);
				mainLayout.addView(spaceView);
				mainLayout.addView(rb);
				
				backgroundLayout.addView(mainLayout);
				
				lg.setContentView(backgroundLayout);
				
				Window window = lg.getWindow();
				if (window != null) {
					WindowManager.LayoutParams params = window.getAttributes();
					params.gravity = Gravity.CENTER;
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					params.height = WindowManager.LayoutParams.WRAP_CONTENT;
					params.horizontalMargin = 30f;
					params.verticalMargin = 50f;
					window.setAttributes(params);
					// A transparent window background lets the rounded white mainShape with its
					// blue stroke form the dialog's visible outline.
					window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
					window.setWindowAnimations(android.R.style.Animation_Dialog);
				}
				
				lg.show();
			}
		});
		
		l1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the upload progress bar before the picker opens. onActivityResult then
				// starts the simulated fill, and the upload reply hides the bar.
				progressbar2.setVisibility(View.VISIBLE);
				startActivityForResult(fp, REQ_CD_FP);
			}
		});
		
		l2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
		
			}
		});
		
		l3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
		
			}
		});
		
		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Cancels a pending reply: hides the reply bar, clears the quoted text that would
				// otherwise go into the next message, and shows the FAB again.
				linear71.setVisibility(View.GONE);
				textview10.setText("");
				_fab.show();
			}
		});
		
		edi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		paste_file.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the attachment panel hg and shows imglink. imageview14 takes the place of
				// this button as the close control, and any pending reply is dropped.
				imageview19.setVisibility(View.GONE);
				paste_file.setVisibility(View.GONE);
				imageview14.setVisibility(View.VISIBLE);
				hg.setVisibility(View.VISIBLE);
				imglink.setVisibility(View.VISIBLE);
				_fab.hide();
				linear71.setVisibility(View.GONE);
				textview10.setText("");
			}
		});
		
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Closes the attachment panel and restores the attach button. This also clears a
				// pending reply.
				paste_file.setVisibility(View.VISIBLE);
				imageview14.setVisibility(View.GONE);
				hg.setVisibility(View.GONE);
				_fab.show();
				textview10.setText("");
				linear71.setVisibility(View.GONE);
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				// An empty draft shows imageview4; any text swaps it for the send button Arsal.
				// Because of this, sending is only reachable once something has been typed.
				final String _charSeq = _param1.toString();
				if (_charSeq.equals("")) {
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
		
		emoji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		Arsal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Nothing happens beyond a message unless a network is connected or connecting.
				// The VPN check then comes before any content checks.
				NetworkInfo connect = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (connect != null && connect.isConnectedOrConnecting()) {
					if (vpn()) {
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان را خاموش کنید");
						finishAffinity();
					}
					else {
						// If the draft contains any of these substrings, lko is set to "lko",
						// BanActivity opens and this screen closes without sending. contains also
						// matches a longer word that includes one of the entries. The fourth entry
						// already contains the second, so it never changes the outcome.
						if (edittext1.getText().toString().contains("هکر") || edittext1.getText().toString().contains("هک") || edittext1.getText().toString().contains("حرومزاده") || edittext1.getText().toString().contains("هک شدید") || edittext1.getText().toString().contains("بیناموس")) {
							lko.edit().putString("lko", "lko").commit();
							goo.setClass(getApplicationContext(), BanActivity.class);
							startActivity(goo);
							finish();
						}
						else {
							try {
								// Vibrates when notif is unset or holds "روشن". "خاموش" and any
								// other value skip vibration. notif2 below controls the
								// notification sound the same way.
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
								// A message is built and posted only when iu holds "1". With any
								// other value the draft stays in the box and nothing is sent.
								if (iu.getString("iu", "").equals("1")) {
									if (vpn()) {
										SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
										finishAffinity();
									}
									else {
										llll = Calendar.getInstance();
										// This GET is asynchronous. When its reply arrives,
										// _net_request_listener replaces mapoiu whole, possibly
										// after the local append below.
										net.startRequestNetwork("GET", security.concat("tledit.json"), "", _net_request_listener);
										// The outgoing message. sh1, prof1 and tik1 come from this
										// user's preferences; sh2, prof2 and tik2 come from the
										// contact's. name1 takes cnam and name2 takes name.
										// getView compares sh1 and sh2 with the stored ids to pick
										// a row's side.
										mapoi = new HashMap<>();
										mapoi.put("text", edittext1.getText().toString());
										mapoi.put("img", imglink.getText().toString());
										mapoi.put("taim", new SimpleDateFormat("HH:mm").format(llll.getTime()));
										mapoi.put("sh1", sh.getString("sh", ""));
										mapoi.put("sh2", cid.getString("cid", ""));
										mapoi.put("prof1", prof.getString("Prof", ""));
										mapoi.put("prof2", cprof.getString("cprof", ""));
										mapoi.put("name1", cnam.getString("cnam", ""));
										mapoi.put("name2", name.getString("name", ""));
										mapoi.put("tik1", metik.getString("metik", ""));
										mapoi.put("tik2", ctik.getString("ctik", ""));
										mapoi.put("reply", textview10.getText().toString());
										mapoiu.add(mapoi);
										// The second map is the post body. The whole list, new
										// message included, is serialized to JSON under "text", so
										// each send uploads the full conversation rather than one
										// message.
										mapoi = new HashMap<>();
										mapoi.put("serverkey", keynet);
										mapoi.put("password", password);
										mapoi.put("text", new Gson().toJson(mapoiu));
										net.setParams(mapoi, 0);
										net.startRequestNetwork("POST", "https://litebase.ir/editjson.php", "", _net_request_listener);
										// Redraws from the locally extended list at once. Both
										// scroll calls ask for a position far beyond any realistic
										// row count so the view lands on the newest message.
										listview.setAdapter(new ListviewAdapter(mapoiu));
										listview.smoothScrollToPosition(99999999);
										listview.setSelection(99999999);
										((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
										edittext1.setText("");
										imglink.setText("");
										// Records in chat98 this conversation's contact id mapped
										// to this user's id. akh then stores the text of the last
										// message in the list, which is the one just sent.
										chat98.edit().putString(cid.getString("cid", ""), sh.getString("sh", "")).commit();
										akh.edit().putString("akh", mapoiu.get(mapoiu.size() - 1).get("text").toString()).commit();
										_fab.show();
										paste_file.setVisibility(View.VISIBLE);
										imageview14.setVisibility(View.GONE);
										hg.setVisibility(View.GONE);
										linear71.setVisibility(View.GONE);
										textview10.setText("");
										// Fetches again into both lists, so the on-screen list and
										// the poll list start from the same server state.
										net.startRequestNetwork("GET", security.concat("tledit.json"), "", _net_request_listener);
										bro.startRequestNetwork("GET", security.concat("tledit.json"), "", _bro_request_listener);
									}
								}
							}
							catch (Exception e) {
								// Any exception during sending, such as a failed vibration or a
								// bad preference value, is shown to the user with its text.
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
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (vpn()) {
					SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
					finishAffinity();
				}
				else {
					if (notif.getString("notif", "").equals("")) {
						vi.vibrate(100);
						// The tag "h" is ignored by the listener, so a FAB refresh is handled
						// exactly like any other fetch. Only the vibration depends on notif.
						net.startRequestNetwork("GET", security.concat("tledit.json"), "h", _net_request_listener);
					}
					else {
						if (notif.getString("notif", "").equals("روشن")) {
							vi.vibrate(100);
							net.startRequestNetwork("GET", security.concat("tledit.json"), "h", _net_request_listener);
						}
						else {
							if (notif.getString("notif", "").equals("خاموش")) {
								net.startRequestNetwork("GET", security.concat("tledit.json"), "h", _net_request_listener);
							}
						}
					}
				}
			}
		});
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Parses the reply as the full message list. If it equals the JSON cached in
				// newco, the list is only redrawn. If it differs, the cache is updated first, so
				// onErrorResponse can fall back to the last good copy. A reply that fails to parse
				// is dropped silently.
				try {
					mapoiu = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (newco.getString("newco", "").equals(new Gson().toJson(mapoiu))) {
						listview.setAdapter(new ListviewAdapter(mapoiu));
						listview.smoothScrollToPosition(9999);
						listview.setSelection(9999);
						((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
					}
					else {
						newco.edit().putString("newco", new Gson().toJson(mapoiu)).commit();
						listview.setAdapter(new ListviewAdapter(mapoiu));
						listview.smoothScrollToPosition(9999);
						listview.setSelection(9999);
						((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
					}
				}
				catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// When the request fails, the screen shows the last cached conversation. With an
				// empty cache the screen is left as it is.
				if (!newco.getString("newco", "").equals("")) {
					mapoiu = new Gson().fromJson(newco.getString("newco", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					listview.setAdapter(new ListviewAdapter(mapoiu));
					listview.smoothScrollToPosition(99999);
					listview.setSelection(99999);
					((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
				}
			}
		};
		
		_cv_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Loads a reply into mapoiu and shows the list and the m panel, hiding
				// progressbar2. An error hides m.
				try {
					mapoiu = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					listview.setAdapter(new ListviewAdapter(mapoiu));
					((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
					listview.setVisibility(View.VISIBLE);
					progressbar2.setVisibility(View.GONE);
					m.setVisibility(View.VISIBLE);
				}
				catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				m.setVisibility(View.GONE);
			}
		};
		
		_bro_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Only stores the poll result. Nothing is redrawn here; getView's comparison with
				// mapoiu decides whether to re-fetch.
				try {
					newchat = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				}
				catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_pasoncr_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					// Any failure here, such as a non-list reply, an empty list or missing keys,
					// is swallowed by the catch below, and nothing after that point starts.
					serverConfig = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (vpn()) {
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
						finishAffinity();
					}
					else {
						link = "  +.  =0=\u00a5=`\u00a7`\u2206|\u00a7||\u266a\u00b0\u2190\u2191{\u20ac. }\u20ac=   \u2122 = \u00a5.  Vajaihaa\na\naa\n\nw\nw\nw\nwshajajjahagahwhwjajsuwuhahw\nwowhsysowiwyaj01010101019171727281927363738328262 \u0634 \u0634 \u0634 \u0633 \u0633 \u0633 \u0633. \u0635 \u0635 \u0635 \u0635 \u0635 \u0635 \u0635 \u0635 \u0635 \u0635\u062d\u06f7\u06f1\u06f8#\u061b#\u061b\u06f8!\u2122:@&#-\u06f1+\u06f1727253526171818267282826272\\][;'*.    ;! \"*****. ";
						// The chat base URL is a fixed prefix followed by field "6" of the first
						// config entry.
						link = "https://litebase.ir/code/servers/p".concat(serverConfig.get(0).get("6").toString());
						keynet = "keyne.        t5172&\u20b9#hajaiansgsjeukhensjsusja.     bnkeksnsbakaknababkannnnjsnaja.   k-@jjnnjjnn   bahaunn.  nnn ahhshahwn.  nnn! nn n bejaj18\u0633 \u0633\u062f\u0633\u0646\u06f7\u06f1\u06f1)\u061b#\u061b#82626272\ud83d\ude022\ud83e\udeaa2\ud83c\udf89171717611616627\ud83e\udd23\ud83e\udeaa\ud83e\udd23\ud83c\udf89        bbnznajannnbbn @(#+*;(nn jjwjn#)2)#(";
						// The server key is field "7" of the first config entry wrapped between a
						// fixed prefix and a fixed suffix.
						keynet = "7710".concat(serverConfig.get(0).get("7").toString().concat("96"));
						password = "password+-&7ahakowgzjzkzbsb61+16171+#;#;;#(#+#-#;#;#;#;#!#((@+#+#+#!#;#;#;#+#7#-+##:\u20b9(\u20b9\u20b9+\u20b9(202727\u20b9(;=81816272\u26bdzhJaiwhwhsnsjsnsnsbwnwnwnwbbwuw\ud83c\udf89\ud83d\ude02\ud83e\udd23\ud83d\ude02\ud83c\udf89\u26bd\ud83c\udf89\u26bd\ud83c\udf89\u26bdahajah\u0637\u062a\u0633\u0646\u0645\u0633\u00a5{{`^=+2&2(#-#+2--#;()@}\u00d7.   \u00a5\u00a5\u00b0{";
						// The password is a fixed prefix followed by field "8" of the first config
						// entry.
						password = "Trmoplkjh".concat(serverConfig.get(0).get("8").toString());
						// security holds the base URL that fetches append "tledit.json" to. cci
						// keeps a copy for getView and the gail listener.
						security = link;
						gio = "o";
						net.startRequestNetwork("GET", security.concat("tledit.json"), "", _net_request_listener);
						cci = security;
						// Each config reply replaces the polling task. onStart and the startup
						// task both request config, so without this cancel two pollers would run
						// at once.
						if (bana != null) bana.cancel();
						bana = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (vpn()) {
											SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
											finishAffinity();
										}
										else {
											security = link;
											bro.startRequestNetwork("GET", security.concat("tledit.json"), "", _bro_request_listener);
										}
									}
								});
							}
						};
						// The first poll runs after 300 ms, then every 2000 ms at a fixed rate. If
						// the thread stalls, missed runs fire back to back to catch up.
						_timer.scheduleAtFixedRate(bana, 300, 2000);
					}
				}
				catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_linkimg_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The upload reply gives the stored file's address under "Url". It is shown in
				// imageview19 and written into imglink, and the send handler reads imglink into
				// the message's img field. Setting progress to 100 and hiding the bar ends the
				// simulated progress.
				if (vpn()) {
					finishAffinity();
				}
				else {
					progressbar2.setProgress(100);
					imageview19.setVisibility(View.VISIBLE);
					progressbar2.setVisibility(View.GONE);
					try {
						ilmg = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						Glide.with(getApplicationContext()).load(Uri.parse(ilmg.get("Url").toString())).into(imageview19);
						imglink.setText(ilmg.get("Url").toString());
					}
					catch (Exception e) {
						SketchwareUtil.showMessage(getApplicationContext(), "مشکل در ارسال, ".concat(e.toString()));
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_passwordi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The only response handling is the VPN check; a reply with no VPN interface up
				// does nothing.
				if (vpn()) {
					finishAffinity();
				}
				else {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_gail_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Stores the list in avahaja and then, unless a VPN interface is up, reloads the
				// conversation from cci.
				avahaja = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				try {
					if (vpn()) {
						SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
						finishAffinity();
					}
					else {
						cci = security;
						net.startRequestNetwork("GET", cci.concat("tledit.json"), "", _net_request_listener);
					}
				}
				catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	/**
	 * Runs once the permission step is done. It runs the environment checks first, then styles
	 * views, fills the header and schedules the config request that starts the whole data flow.
	 */
	private void initializeLogic() {
		try {
			// Runs su -c id. If the first word of its output contains uid=0, the process exits at
			// once. Where su is missing, exec throws and the catch lets startup continue.
			java.lang.Process process = Runtime.getRuntime().exec(new String[]{
				    "su",
				    "-c",
				    "id"
				});
			java.io.InputStream inputStream = process.getInputStream();
			java.util.Scanner scanner = new java.util.Scanner(inputStream);
			if (scanner.hasNext()) {
				String output = scanner.next();
				if (output.contains("uid=0")) {
					System.exit(0);
				}
			}
		}
		catch (Exception e) {
		}
		try {
			// Finishes the screen when the app is installed as a system app or is built
			// debuggable. The rest of the method still runs on the finishing activity.
			if ((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0 || (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				finish();
			}
		}
		catch (Exception e) {
		}
		{
			// Hides the navigation bar. The sticky immersive flag lets a swipe show it briefly,
			// after which it hides again.
			int options = android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().getDecorView().setSystemUiVisibility(options);
		}
		progressbar2.setVisibility(View.GONE);
		edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.NORMAL);
		// Vertical 16-stop gradient wrapped in a ripple, so linear23 reacts to presses. The
		// background preference further down may replace it with a flat color.
		final GradientDrawable gd = new GradientDrawable();
		gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		int[] colors = {
			0xff7388c1, // اولین رنگ
			0xff7388c8, // رنگ دوم
			0xff7388c8, // رنگ سوم
			0xff7388c1, // رنگ چهارم
			0xff7388c8, // رنگ پنجم
			0xff7388c8, // رنگ ششم
			0xff7388c8, // رنگ هفتم
			0xff7388c8, // رنگ هشتم
			0xff7388c8, // رنگ نهم
			0xff7388c1, // رنگ دهم
			0xff7388c1, // رنگ یازدهم
			0xff7388c1, // رنگ دوازدهم
			0xff7388c1, // رنگ سیزدهم
			0xff7388c1, // رنگ چهاردهم
			0xff7388c1, // رنگ پانزدهم
			0xffffffff  // رنگ شانزدهم
		};
		gd.setColors(colors);
		int[] states = {android.R.attr.state_pressed};
		int[] colors2 = {-2039584};
		android.content.res.ColorStateList rsc = new android.content.res.ColorStateList(new int[][]{states}, colors2);
		android.graphics.drawable.Drawable switchThumb = new android.graphics.drawable.RippleDrawable(rsc, gd, null);
		android.graphics.drawable.Drawable buttonImage = switchThumb;
		linear23.setBackground(buttonImage);
		linear23.setClickable(true);
		_Glass_vieew(m);
		hscroll1.setHorizontalScrollBarEnabled(false);
		hscroll1.setVerticalScrollBarEnabled(false);
		hscroll1.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listview.setHorizontalScrollBarEnabled(false);
		listview.setVerticalScrollBarEnabled(false);
		listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (vpn()) {
			SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
			finishAffinity();
		}
		else {
			{
				GradientDrawable vh = new GradientDrawable();
				// شیء کانتکست برنامه
				android.content.Context context = getApplicationContext();
				// محاسبه مقیاس dpi
				float scale = context.getResources().getDisplayMetrics().density;
				// Density is truncated to an int. At 2.75 the scale becomes 2, so 237 gives a 474
				// px radius here, and 49 gives 98 px for the buttons below.
				int dpiScale = (int) scale;
				vh.setColor(0xff009688);
				vh.setCornerRadius(237 * dpiScale);
				// تنظیم پس‌زمینه View
				vg.setBackground(vh);
			}
			// Header content appears only when iu holds "1". With no stored picture it shows the
			// first character of the contact name in vg, which requires cnam to be non-empty: an
			// empty name throws on substring(0, 1).
			if (iu.getString("iu", "").equals("1")) {
				if (cprof.getString("cprof", "").equals("")) {
					vg.setVisibility(View.VISIBLE);
					circleimageview1.setVisibility(View.GONE);
					name1.setText(cnam.getString("cnam", "").substring(0, 1));
				}
				else {
					vg.setVisibility(View.GONE);
					circleimageview1.setVisibility(View.VISIBLE);
					Glide.with(getApplicationContext()).load(Uri.parse(cprof.getString("cprof", ""))).into(circleimageview1);
				}
				// When the contact id equals this user's id, the chat is with oneself and the
				// title shows a fixed label instead of a name.
				if (cid.getString("cid", "").equals(sh.getString("sh", ""))) {
					textview1.setText("پیام ذخیره شده");
				}
				else {
					textview1.setText(cnam.getString("cnam", ""));
				}
			}
			{
				GradientDrawable g = new GradientDrawable();
				// گرفتن context و محاسبه مقیاس DPI
				android.content.Context context = getApplicationContext();
				float scale = context.getResources().getDisplayMetrics().density;
				int dpiScale = (int) scale;
				g.setColor(0xffffffff);
				g.setCornerRadius(49 * dpiScale);
				l1.setElevation(2 * dpiScale);
				int[] states1 = {android.R.attr.state_pressed};
				int[] colors1 = {-2039584};
				android.content.res.ColorStateList rsc1 = new android.content.res.ColorStateList(new int[][]{states1}, colors1);
				android.graphics.drawable.Drawable switchThumb1 = new android.graphics.drawable.RippleDrawable(rsc1, g, null);
				android.graphics.drawable.Drawable buttonImage1 = switchThumb1;
				l1.setBackground(buttonImage1);
				l1.setClickable(true);
			}
			{
				GradientDrawable g = new GradientDrawable();
				android.content.Context context = getApplicationContext();
				float scale = context.getResources().getDisplayMetrics().density;
				int dpiScale = (int) scale;
				g.setColor(0xffffffff);
				g.setCornerRadius(49 * dpiScale);
				l2.setElevation(2 * dpiScale);
				int[] states1 = {android.R.attr.state_pressed};
				int[] colors1 = {-2039584};
				android.content.res.ColorStateList rsc1 = new android.content.res.ColorStateList(new int[][]{states1}, colors1);
				android.graphics.drawable.Drawable switchThumb1 = new android.graphics.drawable.RippleDrawable(rsc1, g, null);
				android.graphics.drawable.Drawable buttonImage1 = switchThumb1;
				l2.setBackground(buttonImage1);
				l2.setClickable(true);
			}
			{
				GradientDrawable g = new GradientDrawable();
				android.content.Context context = getApplicationContext();
				float scale = context.getResources().getDisplayMetrics().density;
				int dpiScale = (int) scale;
				g.setColor(0xffffffff);
				g.setCornerRadius(49 * dpiScale);
				l3.setElevation(2 * dpiScale);
				int[] states1 = {android.R.attr.state_pressed};
				int[] colors1 = {-2039584};
				android.content.res.ColorStateList rsc1 = new android.content.res.ColorStateList(new int[][]{states1}, colors1);
				android.graphics.drawable.Drawable switchThumb1 = new android.graphics.drawable.RippleDrawable(rsc1, g, null);
				android.graphics.drawable.Drawable buttonImage1 = switchThumb1;
				l3.setBackground(buttonImage1);
				l3.setClickable(true);
			}
			// Initial input state: the send button stays hidden until the TextWatcher sees text,
			// and the attachment panel and its close button start hidden.
			Arsal.setVisibility(View.GONE);
			banned_user.setVisibility(View.GONE);
			imglink.setVisibility(View.VISIBLE);
			hg.setVisibility(View.GONE);
			imageview14.setVisibility(View.GONE);
			_fab.setSize(com.google.android.material.floatingactionbutton.FloatingActionButton.SIZE_MINI);
			textview10.setText("");
			// Anonymous subclass whose getIns sets the radius and color and returns itself, so the
			// background is built in one expression. The radius of 70 is in pixels.
			edi.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(70, 0xff7388c9));
			_UserInterface();
			// Shows the contact's badge view only when ctik holds exactly "yes".
			if (ctik.getString("ctik", "").equals("yes")) {
				imageview18.setVisibility(View.VISIBLE);
			}
			else {
				imageview18.setVisibility(View.GONE);
			}
			final ConnectivityManager connMgr=(ConnectivityManager)getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
			final android.net.NetworkInfo activeLink=connMgr.getActiveNetworkInfo();
			// Without a connection the chat area is hidden and the spinner shown. This state is
			// set once and is not updated when connectivity changes later.
			if (activeLink!=null && activeLink.isConnectedOrConnecting()) {
				linear23.setVisibility(View.VISIBLE);
				progressbar1.setVisibility(View.GONE);
			}
			else {
				linear23.setVisibility(View.GONE);
				progressbar1.setVisibility(View.VISIBLE);
			}
			GradientDrawable ss = new GradientDrawable();
			// محاسبه مقیاس DPI
			android.content.Context context = getApplicationContext();
			float scale = context.getResources().getDisplayMetrics().density;
			int dpiScale = (int) scale;
			// تنظیمات ظاهر
			ss.setColor(0xff7388c9);
			ss.setCornerRadius(45 * dpiScale);
			edittext.setElevation(1 * dpiScale);
			edittext.setBackground(ss);
			linear74.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(70, 0xff7388c9));
		}
		// A second storage request with code 1001. onRequestPermissionsResult matches only 1000,
		// so this result never re-runs setup.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				
			} else {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
			}
		}
		// One of eight stored color names under the key "رنگ" selects a fixed background color for
		// linear23. An unset or unknown value keeps the ripple gradient set above.
		if (background.getString("رنگ", "").equals("سیاه")) {
			linear23.setBackgroundColor(0xFF000000);
		}
		else {
			if (background.getString("رنگ", "").equals("سفید")) {
				linear23.setBackgroundColor(0xFFF5F5F5);
			}
			else {
				if (background.getString("رنگ", "").equals("قرمز")) {
					linear23.setBackgroundColor(0xFFFF1744);
				}
				else {
					if (background.getString("رنگ", "").equals("سبز")) {
						linear23.setBackgroundColor(0xFF00E676);
					}
					else {
						if (background.getString("رنگ", "").equals("آبی")) {
							linear23.setBackgroundColor(0xFF2196F3);
						}
						else {
							if (background.getString("رنگ", "").equals("صورتی")) {
								linear23.setBackgroundColor(0xFFD500F9);
							}
							else {
								if (background.getString("رنگ", "").equals("زرد")) {
									linear23.setBackgroundColor(0xFFFFEA00);
								}
								else {
									if (background.getString("رنگ", "").equals("بنفش")) {
										linear23.setBackgroundColor(0xFF512DA8);
									}
									else {
										if (background.getString("رنگ", "").equals("")) {
											
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// One-shot task, 100 ms after setup, that posts alja to the config endpoint. Its reply
		// runs the config listener, which builds the URLs and starts polling. It posts from the UI
		// thread because RequestNetwork is built with this activity.
		g = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (vpn()) {
							SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
							finishAffinity();
						}
						else {
							configUrl = "https://shield.litebase.ir/filter_V1xPBo5ZHo.php";
							pasoncr.setParams(alja, 0);
							pasoncr.startRequestNetwork("POST", configUrl, "", _pasoncr_request_listener);
						}
					}
				});
			}
		};
		_timer.schedule(g, 100);
		linear71.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		if (_resultCode == Activity.RESULT_OK) {
			if (_data != null) {
				// For any request code with RESULT_OK, this uploads the single returned Uri, or
				// the first item when the picker returned only a multi-selection. Other selected
				// items are not uploaded.
				uploadFileBase64(_data.getData() != null ? _data.getData() : _data.getClipData().getItemAt(0).getUri());
			}
		} else if (_resultCode == Activity.RESULT_CANCELED) {
			
		}
		switch (_requestCode) {
			case REQ_CD_FP:
			if (_resultCode == Activity.RESULT_OK) {
				// Converts each returned Uri to a file path, then starts the simulated progress.
				// The real upload was already started above.
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for(int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				_progress();
			} else {
				
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Asks for config each time the screen becomes visible, with mapipas as the body. Every
		// reply rebuilds the URLs and restarts polling through the cancel in the config listener.
		if (vpn()) {
			SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
			finishAffinity();
		}
		else {
			vipa = "https://shield.litebase.ir/filter_V1xPBo5ZHo.php";
			pasoncr.setParams(mapipas, 0);
			pasoncr.startRequestNetwork("POST", vipa, "", _pasoncr_request_listener);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the shared timer stops the poll, the startup task and any progress task
		// together. Without this the poll would keep running after the screen is gone.
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// Back also runs the VPN check. Otherwise it hides the attachment panel and closes only
		// this screen.
		if (vpn()) {
			SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
			finishAffinity();
		}
		else {
			hg.setVisibility(View.GONE);
			finish();
		}
	}
	/**
	 * Ripple whose color applies in every state because the only state set is empty. With no
	 * content and no mask drawable, the ripple draws without a base shape.
	 */
	public void _RippleView(String _color_code, View _view) {
		android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(
				new int[][]{new int[]{}},
				new int[]{Color.parseColor(_color_code)}
		);
		
		android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(
				colorStateList, null, null);
		
		_view.setBackground(rippleDrawable);
	}
	
	
	/**
	 * Gives the same grey press ripple to each icon button in the header and the input bar.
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
	}
	
	
	/**
	 * Walks every network interface. After each step the last up interface name is tested for
	 * "tun", "ppp" or "pptp". For lo (up) followed by tun0 (up), name becomes "tun0" and true is
	 * returned. Any exception, including a null enumeration, is printed and counted as no VPN.
	 */
	public boolean vpn() {
		try {
			// keeps the last name of an interface that was up
			String name = "";
			for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				
				if (netInterface.isUp()) {
					name = netInterface.getName();
				}
				Log.d("DEBUG", "IFACE NAME: " + name);
				if ( name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
					return true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Simulates upload progress. It resets the bar to 0 and adds 1 every 20 ms until it reaches
	 * 80, about 1.6 s, then holds there until the upload reply sets 100. The task is not cancelled
	 * here, and the field g no longer points to the startup task afterwards.
	 */
	public void _progress() {
		progressbar2.setProgress(0);
		g = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (progressbar2.getProgress() == 80) {
							
						}
						else {
							progressbar2.setProgress(progressbar2.getProgress() + 1);
						}
					}
				});
			}
		};
		// The first step comes after 10 ms, then one step every 20 ms at a fixed rate on the
		// shared timer.
		_timer.scheduleAtFixedRate(g, 10, 20);
	}
	
	
	/**
	 * Reads the whole file as Base64 and takes the extension from its display name. It then posts
	 * both to the upload endpoint, whose reply goes to the linkimg listener. Base64 text is about
	 * 4/3 the file size, so a 3 MB file becomes about 4 MB in this map.
	 */
	public void uploadFileBase64(Uri uri) {
		// خواندن فایل از URI و تبدیل آن به Base64
		String base64Code = readFileBase64(uri);
		
		// دریافت مسیر واقعی فایل
		String srcFilePath = getRealPathFromUri(uri);
		
		// استخراج پسوند فایل
		String extension = "";
		if (srcFilePath != null) {
			int dotPosition = srcFilePath.lastIndexOf('.');
			// Requires the dot to come after the first character. "photo.jpg" gives "jpg" and
			// file.jpg. ".hidden", a name with no dot, or a null path give an empty extension and
			// "file.".
			if (dotPosition > 0) {
				extension = srcFilePath.substring(dotPosition + 1);
			}
		}
		
		ilmg = new HashMap<>();
		ilmg.put("username", "demo_user");
		ilmg.put("password", "YOUR_PASSWORD");
		ilmg.put("file", base64Code);
		ilmg.put("file_path", "file." + extension);
		
		linkimg.setParams(ilmg, 0);
		linkimg.startRequestNetwork("POST", "https://storage.litebase.ir/upload.php", "", _linkimg_request_listener);
	}
	
	/**
	 * Returns the whole stream as a single line of Base64, because NO_WRAP adds no line breaks. A
	 * missing file or a read error shows the message and returns an empty string, which is then
	 * uploaded as is.
	 */
	public String readFileBase64(Uri uri) {
		String encodedBase64 = "";
		try (InputStream input = getContentResolver().openInputStream(uri)) {
			if (input != null) {
				byte[] fileBytes = readBytes(input);
				byte[] encodedBytes = Base64.encode(fileBytes, Base64.NO_WRAP);
				encodedBase64 = new String(encodedBytes);
			}
		} catch (FileNotFoundException e) {
			SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
		} catch (IOException e) {
			SketchwareUtil.showMessage(getApplicationContext(), e.getMessage());
		}
		return encodedBase64;
	}
	
	
	/**
	 * Copies the stream in 1 KB chunks until read returns -1, so the result holds the whole file
	 * in memory.
	 */
	private byte[] readBytes(InputStream input) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		
		int len;
		while ((len = input.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}
	
	
	/**
	 * content Uris give the DISPLAY_NAME column of the first row, which is a file name and not a
	 * path. file Uris give the last path segment. Other schemes, or a query with no rows, give an
	 * empty string.
	 */
	public String getRealPathFromUri(Uri uri) {
		if (uri.getScheme().equals("content")) {
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(android.provider.MediaStore.Files.FileColumns.DISPLAY_NAME);
				String filePath = cursor.getString(columnIndex);
				cursor.close();
				return filePath;
			}
		} else if (uri.getScheme().equals("file")) {
			return uri.getLastPathSegment();
		}
		return "";
	}
	/**
	 * Adapter over the list passed in. getCount uses _data, while getView reads mapoiu directly,
	 * so the two must stay the same list. Every caller builds it from mapoiu.
	 */
	public class ListviewAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ListviewAdapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// Inflates azak only when no recycled view is given. Otherwise every field below is
			// reset for the new position.
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.azak, null);
			}
			
			final android.widget.LinearLayout left = _view.findViewById(R.id.linear1);
			final android.widget.LinearLayout right = _view.findViewById(R.id.linear3);
			final android.widget.LinearLayout L13 = _view.findViewById(R.id.linear13);
			final android.widget.LinearLayout R13 = _view.findViewById(R.id.linear12);
			final android.widget.LinearLayout cen = _view.findViewById(R.id.linear6);
			final android.widget.TextView na2 = _view.findViewById(R.id.nam2);
			final android.widget.TextView id1 = _view.findViewById(R.id.sh1);
			final android.widget.TextView na1 = _view.findViewById(R.id.name1);
			final android.widget.TextView na = _view.findViewById(R.id.nam);
			final android.widget.LinearLayout Lm2 = _view.findViewById(R.id.linear16);
			final android.widget.LinearLayout Lm1 = _view.findViewById(R.id.me);
			final CircleImageView pr1 = _view.findViewById(R.id.circleimageview1);
			final android.widget.LinearLayout to = _view.findViewById(R.id.p1);
			final androidx.cardview.widget.CardView Cp1 = _view.findViewById(R.id.cardview1);
			final android.widget.ImageView mi1 = _view.findViewById(R.id.m1);
			final android.widget.LinearLayout Ll1 = _view.findViewById(R.id.linear24);
			final android.widget.TextView timetext = _view.findViewById(R.id.taim1);
			final android.widget.LinearLayout Ll = _view.findViewById(R.id.linear18);
			final android.widget.LinearLayout Lp1 = _view.findViewById(R.id.linear22);
			final android.widget.TextView reply = _view.findViewById(R.id.reply1);
			final android.widget.LinearLayout Lm = _view.findViewById(R.id.linear23);
			final android.widget.LinearLayout L1 = _view.findViewById(R.id.li);
			final android.widget.ImageView mas1 = _view.findViewById(R.id.imageview1);
			final android.widget.TextView TMa1 = _view.findViewById(R.id.text1);
			final android.widget.LinearLayout L14 = _view.findViewById(R.id.linear25);
			final android.widget.LinearLayout L26 = _view.findViewById(R.id.linear7);
			final android.widget.TextView na22 = _view.findViewById(R.id.name2);
			final android.widget.TextView id2 = _view.findViewById(R.id.sh2);
			final CircleImageView pr2 = _view.findViewById(R.id.circleimageview2);
			final android.widget.LinearLayout Lm22 = _view.findViewById(R.id.you);
			final android.widget.LinearLayout L24 = _view.findViewById(R.id.linear17);
			final android.widget.LinearLayout pr22 = _view.findViewById(R.id.p2);
			final androidx.cardview.widget.CardView Cp2 = _view.findViewById(R.id.cardview2);
			final android.widget.ImageView mi2 = _view.findViewById(R.id.m2);
			final android.widget.LinearLayout Ll2 = _view.findViewById(R.id.linear8);
			final android.widget.TextView timetext2 = _view.findViewById(R.id.taim2);
			final android.widget.LinearLayout Lm4 = _view.findViewById(R.id.li1);
			final android.widget.LinearLayout Lp2 = _view.findViewById(R.id.linear20);
			final android.widget.TextView reply2 = _view.findViewById(R.id.reply2);
			final android.widget.LinearLayout Lm3 = _view.findViewById(R.id.linear19);
			final android.widget.LinearLayout L132 = _view.findViewById(R.id.linear21);
			final android.widget.ImageView img2 = _view.findViewById(R.id.imageview);
			final android.widget.TextView TMa2 = _view.findViewById(R.id.text2);
			final android.widget.LinearLayout L145 = _view.findViewById(R.id.linear26);
			// Each row bind repeats the VPN check and finishes the activities when an interface
			// matches.
			if (vpn()) {
				SketchwareUtil.showMessage(getApplicationContext(), "وی پی ان روشن است");
				finishAffinity();
			}
			else {
				// Rows are filled only when iu holds "1". Otherwise a recycled view keeps its
				// previous content.
				if (iu.getString("iu", "").equals("1")) {
					// Both the left and right containers get the same data; the visibility choice
					// below decides which one the user sees.
					TMa1.setText(mapoiu.get(_position).get("text").toString());
					TMa2.setText(mapoiu.get(_position).get("text").toString());
					timetext.setText(mapoiu.get(_position).get("taim").toString());
					timetext2.setText(mapoiu.get(_position).get("taim").toString());
					id1.setText(mapoiu.get(_position).get("sh1").toString());
					id2.setText(mapoiu.get(_position).get("sh2").toString());
					na.setText(mapoiu.get(_position).get("name1").toString());
					na2.setText(mapoiu.get(_position).get("name2").toString());
					Glide.with(getApplicationContext()).load(Uri.parse(mapoiu.get(_position).get("prof1").toString())).into(pr1);
					Glide.with(getApplicationContext()).load(Uri.parse(mapoiu.get(_position).get("prof2").toString())).into(pr2);
					Glide.with(getApplicationContext()).load(Uri.parse(mapoiu.get(_position).get("img").toString())).into(mas1);
					Glide.with(getApplicationContext()).load(Uri.parse(mapoiu.get(_position).get("img").toString())).into(img2);
					id1.setVisibility(View.GONE);
					id2.setVisibility(View.GONE);
					na1.setVisibility(View.GONE);
					na22.setVisibility(View.GONE);
					pr1.setVisibility(View.GONE);
					pr2.setVisibility(View.GONE);
					{
						GradientDrawable sh = new GradientDrawable();
						sh.setColor(0xfffff7ff);
						
						// Radii come in x,y pairs for top-left, top-right, bottom-right and
						// bottom-left. Here only bottom-left is 4 dp against 22 dp elsewhere; Lm1
						// below uses a 4 dp bottom-right.
						sh.setCornerRadii(new float[]{getDip(22), getDip(22), getDip(22), getDip(22), getDip(22), getDip(22), getDip(4), getDip(4)});
						Lm22.setElevation(getDip(0));
						Lm22.setBackground(sh);
					}
					{
						GradientDrawable sh = new GradientDrawable();
						sh.setColor(0xff00e676);
						sh.setCornerRadii(new float[]{getDip(22), getDip(22), getDip(22), getDip(22), getDip(4), getDip(4), getDip(22), getDip(22)});
						Lm1.setElevation(getDip(0));
						Lm1.setBackground(sh);
					}
					// Picks the side from ids. With sh "a" and cid "b", a row with sh1 "a" and sh2
					// "b" shows left, sh1 "b" and sh2 "a" shows right, and any other pair hides
					// both. The hidden rows still take a position in the list.
					if (sh.getString("sh", "").equals(mapoiu.get(_position).get("sh1").toString()) && cid.getString("cid", "").equals(mapoiu.get(_position).get("sh2").toString())) {
						left.setVisibility(View.VISIBLE);
						right.setVisibility(View.GONE);
					}
					else {
						if (cid.getString("cid", "").equals(mapoiu.get(_position).get("sh1").toString()) && sh.getString("sh", "").equals(mapoiu.get(_position).get("sh2").toString())) {
							left.setVisibility(View.GONE);
							right.setVisibility(View.VISIBLE);
						}
						else {
							left.setVisibility(View.GONE);
							right.setVisibility(View.GONE);
						}
					}
					na.setVisibility(View.GONE);
					na2.setVisibility(View.GONE);
					// An empty img hides both image views. Otherwise Glide has already started
					// loading the address above.
					if (mapoiu.get(_position).get("img").toString().equals("")) {
						mas1.setVisibility(View.GONE);
						img2.setVisibility(View.GONE);
					}
					else {
						mas1.setVisibility(View.VISIBLE);
						img2.setVisibility(View.VISIBLE);
					}
					// Linkify turns web addresses, emails, phone numbers and map addresses in the
					// text into clickable links.
					TMa1.setClickable(true);
					Linkify.addLinks(TMa1, Linkify.ALL);
					TMa1.setLinkTextColor(Color.parseColor("#2962ff"));
					TMa1.setLinksClickable(true);
					TMa2.setClickable(true);
					Linkify.addLinks(TMa2, Linkify.ALL);
					TMa2.setLinkTextColor(Color.parseColor("#2962ff"));
					TMa2.setLinksClickable(true);
					// The quoted reply boxes appear only when the message carries reply text.
					if (mapoiu.get(_position).get("reply").toString().equals("")) {
						to.setVisibility(View.GONE);
						pr22.setVisibility(View.GONE);
					}
					else {
						reply.setText(mapoiu.get(_position).get("reply").toString());
						reply2.setText(mapoiu.get(_position).get("reply").toString());
						to.setVisibility(View.VISIBLE);
						pr22.setVisibility(View.VISIBLE);
					}
					{
						GradientDrawable g = new GradientDrawable();
						// گرفتن context و محاسبه مقیاس DPI
						android.content.Context context = getApplicationContext();
						float scale = context.getResources().getDisplayMetrics().density;
						int dpiScale = (int) scale;
						g.setColor(0xff4caf50);
						// Pill-shaped background: the right corners use 360 × the truncated
						// density and the left corners 16 ×.
						g.setCornerRadii(new float[]{16 * dpiScale, 16 * dpiScale, 360 * dpiScale, 360 * dpiScale, 360 * dpiScale, 360 * dpiScale, 16 * dpiScale, 16 * dpiScale});
						L1.setElevation(1 * dpiScale);
						int[] states1 = {android.R.attr.state_pressed};
						int[] colors1 = {-2039584};
						android.content.res.ColorStateList rsc1 = new android.content.res.ColorStateList(new int[][]{states1}, colors1);
						android.graphics.drawable.Drawable switchThumb1 = new android.graphics.drawable.RippleDrawable(rsc1, g, null);
						android.graphics.drawable.Drawable buttonImage1 = switchThumb1;
						L1.setBackground(buttonImage1);
						L1.setClickable(true);
					}
					{
						GradientDrawable g = new GradientDrawable();
						android.content.Context context = getApplicationContext();
						float scale = context.getResources().getDisplayMetrics().density;
						int dpiScale = (int) scale;
						g.setColor(0xff40c4ff);
						g.setCornerRadius(35 * dpiScale);
						reply.setElevation(1 * dpiScale);
						int[] states1 = {android.R.attr.state_pressed};
						int[] colors1 = {-2039584};
						android.content.res.ColorStateList rsc1 = new android.content.res.ColorStateList(new int[][]{states1}, colors1);
						android.graphics.drawable.Drawable switchThumb1 = new android.graphics.drawable.RippleDrawable(rsc1, g, null);
						android.graphics.drawable.Drawable buttonImage1 = switchThumb1;
						to.setBackground(buttonImage1);
						to.setClickable(true);
					}
					{
						GradientDrawable g = new GradientDrawable();
						android.content.Context context = getApplicationContext();
						float scale = context.getResources().getDisplayMetrics().density;
						int dpiScale = (int) scale;
						g.setColor(0xff69f0ae);
						g.setCornerRadius(35 * dpiScale);
						reply2.setElevation(1 * dpiScale);
						int[] states1 = {android.R.attr.state_pressed};
						int[] colors1 = {-2039584};
						android.content.res.ColorStateList rsc1 = new android.content.res.ColorStateList(new int[][]{states1}, colors1);
						android.graphics.drawable.Drawable switchThumb1 = new android.graphics.drawable.RippleDrawable(rsc1, g, null);
						android.graphics.drawable.Drawable buttonImage1 = switchThumb1;
						pr22.setBackground(buttonImage1);
						pr22.setClickable(true);
					}
					{
						// گرفتن context و محاسبه مقیاس DPI
						android.content.Context context = getApplicationContext();
						float scale = context.getResources().getDisplayMetrics().density;
						int dpiScale = (int) scale;
						
						// Lm4 gets fully rounded left corners and square right corners. The
						// elevation set below applies to L1, not Lm4.
						android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
						g.setColor(0xffe91e63);
						
						// corner radii
						float r = 360 * dpiScale; // برای گوشه‌های left
						float s = 0 * dpiScale;    // برای گوشه‌های right
						g.setCornerRadii(new float[]{r, r, s, s, s, s, r, r});
						
						L1.setElevation(1 * dpiScale);
						
						// ستیت و رنگ ripple
						int[] states1 = {android.R.attr.state_pressed};
						int[] colors1 = {-2039584};
						android.content.res.ColorStateList rsc1 = new android.content.res.ColorStateList(new int[][]{states1}, colors1);
						
						// تنظیم background
						android.graphics.drawable.Drawable switchThumb1 = new android.graphics.drawable.RippleDrawable(rsc1, g, null);
						Lm4.setBackground(switchThumb1);
						Lm4.setClickable(true);
					}
				}
				// The stored size is parsed as a double and truncated: "16.5" gives 16 sp. A value
				// that is not a number throws.
				if (!sizetext.getString("size", "").equals("")) {
					TMa1.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
					TMa2.setTextSize((int)Double.parseDouble(sizetext.getString("size", "")));
				}
				// Any img containing "mp4" shows the play buttons. Each button writes one side's
				// fields into textv before VideoActivity opens: mi1 uses name1, tik1, sh1 and
				// prof1, and mi2 the matching "2" keys.
				if (mapoiu.get(_position).get("img").toString().contains("mp4")) {
					mi1.setVisibility(View.VISIBLE);
					mi1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							textv.edit().putString("videov", mapoiu.get(_position).get("img").toString()).commit();
							textv.edit().putString("textv", mapoiu.get(_position).get("text").toString()).commit();
							textv.edit().putString("namev", mapoiu.get(_position).get("name1").toString()).commit();
							textv.edit().putString("taimv", mapoiu.get(_position).get("taim").toString()).commit();
							textv.edit().putString("tikv", mapoiu.get(_position).get("tik1").toString()).commit();
							textv.edit().putString("idv", mapoiu.get(_position).get("sh1").toString()).commit();
							textv.edit().putString("profv", mapoiu.get(_position).get("prof1").toString()).commit();
							goo.setClass(getApplicationContext(), VideoActivity.class);
							startActivity(goo);
						}
					});
					mi2.setVisibility(View.VISIBLE);
					mi2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							textv.edit().putString("videov", mapoiu.get(_position).get("img").toString()).commit();
							textv.edit().putString("textv", mapoiu.get(_position).get("text").toString()).commit();
							textv.edit().putString("namev", mapoiu.get(_position).get("name2").toString()).commit();
							textv.edit().putString("taimv", mapoiu.get(_position).get("taim").toString()).commit();
							textv.edit().putString("tikv", mapoiu.get(_position).get("tik2").toString()).commit();
							textv.edit().putString("idv", mapoiu.get(_position).get("sh2").toString()).commit();
							textv.edit().putString("profv", mapoiu.get(_position).get("prof2").toString()).commit();
							goo.setClass(getApplicationContext(), VideoActivity.class);
							startActivity(goo);
						}
					});
				}
				else {
					mi1.setVisibility(View.GONE);
					mi2.setVisibility(View.GONE);
				}
				// When the shown list and the latest poll serialize differently, each bound row
				// starts a fresh GET from cci. This is how new messages found by the poll reach
				// the screen.
				if (!new Gson().toJson(mapoiu).equals(new Gson().toJson(newchat))) {
					if (vpn()) {
						finishAffinity();
					}
					else {
						ec = cci.concat("tledit.json");
						net.startRequestNetwork("GET", ec, "", _net_request_listener);
					}
				}
				// Font preference: "1" or any unknown value gives bold azir, "nahid" gives bold
				// nahid and "sahel" gives regular sahel.
				if (fonttext.getString("fonttext", "").equals("1")) {
					TMa1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
					TMa2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
				}
				else {
					if (fonttext.getString("fonttext", "").equals("nahid")) {
						TMa2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
						TMa1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nahid.ttf"), Typeface.BOLD);
					}
					else {
						if (fonttext.getString("fonttext", "").equals("sahel")) {
							TMa2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
							TMa1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sahel.ttf"), Typeface.NORMAL);
						}
						else {
							TMa2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
							TMa1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/azir.ttf"), Typeface.BOLD);
						}
					}
				}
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
	
	/**
	 * Inclusive range. min 1 and max 6 give nextInt(6) + 1, so 1 to 6.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns checked positions as doubles, in the key order of the SparseBooleanArray, skipping
	 * positions whose value is false.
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
	 * Converts dp to pixels using the exact density, with no truncation. getDip(22) at 2.75 gives
	 * 60.5.
	 */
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
	
	
	/**
	 * Frosted look: a diagonal gradient from mostly opaque white (alpha 220) to a faint blue
	 * (alpha 60), with a translucent white 1 px stroke and a 55 px radius.
	 */
	public void _Glass_vieew(final View _view) {
		GradientDrawable background = new GradientDrawable(
			GradientDrawable.Orientation.TL_BR,
			new int[] {
				Color.argb(220, 255, 255, 255),
				Color.argb(60, 200, 240, 255)
			}
		);
		background.setCornerRadius(55f);
		background.setStroke(1, Color.argb(150, 255, 255, 255));
		
		_view.setBackground(background);
		_view.setElevation(4f);
	}
	
	public void _More() {
	}
	public void _upload() {
	}
	
	public void devzeus() {
	}
}
