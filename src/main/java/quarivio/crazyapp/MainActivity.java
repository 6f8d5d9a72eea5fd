/*
 * Runs a boxing-style round timer on one screen with a banner ad. A Chronometer counts 180 ticks
 * of round, then 60 ticks of rest, and rings a bell sound at each switch while showing the round
 * number. The Start, Pause and Stop buttons share the activity fields. Pause saves the elapsed
 * offset so Start can resume from it, and Stop clears it so the next Start begins fresh.
 */
package quarivio.crazyapp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {


    /**
     * Holds the chronometer base minus the current time at pause, which is negative by the elapsed
     * milliseconds. Zero marks a fresh start and is what Stop writes.
     */
    long timeWhenStopped;
    int tickCount = 0;
    int roundNumber = 1;
    /**
     * True while counting the 60-tick rest. tickCount restarts from zero at each switch between
     * round and rest.
     */
    boolean inRest = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final Button btnStart = findViewById(R.id.btnStart);
        final Button btnPause = findViewById(R.id.btnPause);
        final Button btnStop = findViewById(R.id.btnStop);
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.boxing_bell);
        final Chronometer chrTimer = findViewById(R.id.chrTimer);
        final TextView txtRound = findViewById(R.id.txtRound);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context context = getApplicationContext();
                CharSequence text = "Starting...";
                int duration = Toast.LENGTH_SHORT;

                Toast toast = Toast.makeText(context, text, duration);
                toast.show();

                // A zero offset means no pause is pending, so the phase and tick count restart.
                // After a pause, both are kept and counting continues.
                if (timeWhenStopped == 0) {
                    inRest = false;
                    tickCount = 0;
                }
                // Ticks from setBase() and start() are not counted.
                chrTimer.setOnChronometerTickListener(null);
                // Adding the negative offset puts the base in the past. For example, pausing at 30
                // s stores -30000, so the display resumes at 00:30 rather than 00:00.
                chrTimer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                chrTimer.start();

                chrTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {

                        tickCount++;
                        // This is set before the increment below, so a new round number appears on
                        // the tick after the bell.
                        txtRound.setText("" + roundNumber);
                        // A round lasts 180 ticks, followed by a 60-tick rest
                        if (tickCount == 180) {
                            inRest = true;
                            // Resetting the base to now restarts the displayed time at 00:00 for
                            // the rest.
                            chrTimer.setBase(SystemClock.elapsedRealtime());
                            tickCount = 0;
                            roundNumber++;
                            mp.start();
                        }


                        // This is checked after the round test. On the tick that enters rest,
                        // tickCount is already 0, so this cannot fire in the same tick.
                        if (inRest && tickCount == 60) {
                            inRest = false;
                            chrTimer.setBase(SystemClock.elapsedRealtime());
                            tickCount = 0;
                            mp.start();
                        }



                    }
                });

            }
        });

        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures the elapsed time as a negative offset for the next Start.
                timeWhenStopped = chrTimer.getBase() - SystemClock.elapsedRealtime();
                chrTimer.stop();
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Zeroes the display. tickCount and inRest are reset by the next Start, because
                // timeWhenStopped becomes 0.
                chrTimer.setBase(SystemClock.elapsedRealtime());
                chrTimer.stop();
                timeWhenStopped = 0;
                roundNumber = 1;
            }
        });


    }
}
