/*
 * Shows the result of a finished quiz and stores its score. onCreate reads the quiz id, lesson id,
 * score and sound flag from the intent extras. It turns the score out of five into a percent,
 * animates that percent, and picks a message and image by score band. It then writes the score to
 * the quizscore table. A banner ad and an interstitial are loaded. "Next" shows the interstitial
 * when it is ready, and both that path and the ad-closed listener open the next lesson. Back and
 * the up button go to the quiz list.
 */
package com.zaltedex.science_world.activity.quiz;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.science_world.R;
import com.zaltedex.science_world.activity.AboutActivity;
import com.zaltedex.science_world.activity.AdPolicy;
import com.zaltedex.science_world.activity.DatabaseConfig;
import com.zaltedex.science_world.database.DatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class ResultActivity extends AppCompatActivity {

    MediaPlayer soundPlayer;
    String quizTitle;
    /**
     * percent is derived from score in onCreate and used by the animation and by sharenow.
     */
    int lessonId, score, quizId, percent;
    /**
     * A value of 1 means the result sound was started. onPause and onDestroy check it before
     * calling stop().
     */
    int voiceStatus;
    TextView percentView;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    private static final String dbName = DatabaseConfig.getDatabaseName();
    private SQLiteDatabase database;
    ImageButton nextButton, retryButton, shareButton;
    AdPolicy settings;
    Boolean adsEnabled = false;
    Toolbar toolbar;

    /**
     * Called at creation and again after each interstitial closes, so a fresh ad is ready for the
     * next "Next" press.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Posted with a one-second delay, so the count-up starts after the layout and animations
     * begin.
     */
    Runnable scoreRunnable = new Runnable(){
        @Override
        public void run(){
            animatePercent(0, percent, percentView);
        }
    };

    /**
     * Counts from start to end over 1.5 seconds and writes each integer step into the view. For
     * example, 0 to 80 shows rising values ending at "80".
     */
    public void animatePercent(int start, int end, final TextView view){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(1500);

        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Set new integer
                        view.setText(animation.getAnimatedValue().toString());
                    }
                }
        );
        valueAnimator.start();
    }

    public void goabout(){
        Intent introIntent = new Intent(this, AboutActivity.class);
        introIntent.putExtra("page", "about");
        startActivity(introIntent);
    }

    public void sendFeedback(){
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.email) });
        email.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        email.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            // Shown when no app can receive the chooser intent.
            Toast.makeText(this, "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void openAppPage(){
        Intent appPage = new Intent(Intent.ACTION_VIEW);
        Uri appLink = Uri.parse("market://search?q=pub:example_publisher");
        appPage.setData(appLink);
        startActivity(appPage);
    }

    public void openQuizList() {
        // The "place" extra carries the lesson id. CLEAR_TASK with NEW_TASK leaves the quiz list
        // as the only activity in the task, so back cannot return here.
        Intent intent = new Intent(this, QuizListActivity.class);
        intent.putExtra("place", lessonId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with a jump to this lesson's quiz list.
        openQuizList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home and is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is built in code and appended to the R.id.lone layout. That layout's
        // visibility is set below from the ad setting.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        bannerAd.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.lone);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(bannerAd,params);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        String ad_unit_id= getResources().getString(R.string.int_ad_unit_id);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ad_unit_id);
        loadAd();

        settings = new AdPolicy(getApplicationContext());
        adsEnabled = settings.isAdEnabled();
        // Only the container's visibility changes. The banner request above is sent either way.
        if (adsEnabled == true) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

        //Send event to google analytics
        GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config)
                .send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("click")
                .setLabel("submit").build());

        // The starting intent must carry extras, or bundle is null and the getInt calls fail.
        Bundle bundle = getIntent().getExtras();
        quizId = bundle.getInt("realquizid");
        lessonId = bundle.getInt("lessonid");
        score = bundle.getInt("score");
        voiceStatus = 1;
        // getInt returns 0 for a missing key, so the earlier 1 is overwritten and the sound plays
        // only when the extra is exactly 1.
        voiceStatus = bundle.getInt("voicestatus");

        ContentValues values = new ContentValues();
        values.put("score", score);

        // The player is created even when sound is off, because onDestroy always releases it.
        soundPlayer = MediaPlayer.create(this, R.raw.pc_sound);
        if (voiceStatus == 1){
            soundPlayer.start();
        }

        DatabaseHelper databaseHelper = new DatabaseHelper(this, dbName);
        // This database handle is closed at the end of onCreate, right after the score update.
        database = databaseHelper.getDatabase();

        percentView = (TextView) findViewById(R.id.percentView);
        TextView lessonName = (TextView) findViewById(R.id.lessonName);
        TextView category = (TextView) findViewById(R.id.catname);
        ImageView image = (ImageView) findViewById(R.id.imageView4);
        quizTitle = getString(R.string.app_quiz) + ": " + quizId;
        lessonName.setText(quizTitle);
        // Integer math over five questions. For example, score 3 gives 300 / 5 = 60, and score 4
        // gives 80.
        percent = (score * 100) / 5;
        percentView.setText("");
        percentView.postDelayed(scoreRunnable, 1000);
        String message = "";
        // Bands: below 3, exactly 3, exactly 4, then 5 or more, which all fall into the last
        // branch.
        if (score < 3){
            message = "Need of improvement !";
            image.setImageResource(R.drawable.md);
        } else if (score >=3 && score < 4) {
            message = "Good effort !";
            image.setImageResource(R.drawable.mc);
        } else if (score >=4 && score < 5) {
            message = "Very good effort !";
            image.setImageResource(R.drawable.mb);
        } else {
            message = "Wow...Excellent!";
            image.setImageResource(R.drawable.ma);
        }
        category.setText(message);
        // The same Animation instance drives both views, so they zoom in step.
        Animation zoom_splash = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_splash);
        category.startAnimation(zoom_splash);
        image.startAnimation(zoom_splash);

        nextButton = (ImageButton) findViewById(R.id.buttonNext);
        retryButton = (ImageButton) findViewById(R.id.retryButton);
        shareButton = (ImageButton) findViewById(R.id.share);

        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // A new ad is requested before leaving, then the next lesson opens at question 0,
                // the same as the no-ad path.
                loadAd();
                Intent intent = new Intent(ResultActivity.this, QuizQuestionActivity.class);
                intent.putExtra("lessonid", lessonId + 1);
                intent.putExtra("qunumber", 0);
                startActivity(intent);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded ad, the next lesson opens directly.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(getBaseContext(), QuizQuestionActivity.class);
                    intent.putExtra("lessonid", lessonId + 1);
                    intent.putExtra("qunumber", 0);
                    startActivity(intent);
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the same lesson from question 0.
                Intent intent = new Intent(ResultActivity.this, QuizQuestionActivity.class);
                intent.putExtra("lessonid", lessonId);
                intent.putExtra("qunumber", 0);
                startActivity(intent);
            }
        });

        // Updates the quizscore row whose _id equals quizId. The int id is concatenated into the
        // where clause.
        database.update("quizscore", values, "_id=" + quizId, null);
        database.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow acts like back and goes to the quiz list.
            case android.R.id.home:
                openQuizList();
                return true;
            case R.id.contact:
                sendFeedback();
                return true;
            case R.id.apps:
                openAppPage();
                return true;
            case R.id.about:
                goabout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards keep the banner calls consistent with the lifecycle calls that also check for
        // null.
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        // The sound is stopped only if it was started, and it does not resume after the pause.
        if (voiceStatus == 1){
            soundPlayer.stop();
        }
        super.onPause();
    }

    /*
    Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (voiceStatus == 1){
            soundPlayer.stop();
        }
        // Released on every path, because the player was created whether or not sound was on.
        soundPlayer.release();
        super.onDestroy();
    }

    /**
     * The share text reports the animated percent value computed in onCreate.
     */
    public void sharenow(View view)
    {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, quizTitle);
        share.putExtra(Intent.EXTRA_TEXT, "My Score is " + percent + "%  \n You should also try. \n https://play.google.com/store/apps/details?id=com.example.scienceapp");
        startActivity(Intent.createChooser(share, "How do you want to share?"));

    }

}
