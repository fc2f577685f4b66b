/*
 * Builds the screen where a player picks one of six difficulty levels. onCreateView chooses a
 * layout by the device's language code and gives each of six cards the current profile's stored
 * record. Each card's click posts a DifficultyEvent carrying its level (1 to 6) on the shared
 * event bus, and the fragment leaves the response to whatever handles that event. All six cards
 * then bounce in together, and six centred labels in the asset font fonts/grobold.ttf show the
 * record times from formatRecordTime. The "bg", "es" and "in" branches fill their labels and
 * return inside the switch, while "en" and every other language share the label code after it.
 */
package memory.firebase.google.com.memory_kids.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import memory.firebase.google.com.memory_kids.R;
import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.common.GameRecords;
import memory.firebase.google.com.memory_kids.events.ui.DifficultyEvent;
import memory.firebase.google.com.memory_kids.themes.PlayerProgress;
import memory.firebase.google.com.memory_kids.ui.DifficultyView;

/**
 * Holds no fields: every view reference lives in onCreateView's locals, so nothing carries over
 * from one view creation to the next.
 */
public class DifficultySelectFragment extends Fragment {

    /**
     * Scales each given view from 80% to 100% of its size on both axes over 500 ms with a bounce
     * easing. Every scale animator hangs off one Builder, so they all start at once; with no views
     * passed, only the empty anchor runs and nothing visible moves.
     */
    private void bounceViews(View... views) {

        AnimatorSet bouncer = new AnimatorSet();
        // play() needs an animation to anchor the Builder. An empty AnimatorSet serves as that
        // anchor, so every animator added with with() starts at the same moment as it.
        AnimatorSet.Builder builder = bouncer.play(new AnimatorSet());
        for (View v : views) {

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 0.8f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 0.8f, 1.0f);
            // Both axes run over the same 0.8 to 1.0 range, so each view keeps its aspect ratio
            // while it grows.
            builder.with(scaleXAnimator).with(scaleYAnimator);
        }
        // AnimatorSet passes its duration and interpolator down to every child animator, so each
        // card gets the 500 ms bounce instead of the default ObjectAnimator timing.
        bouncer.setDuration(500);
        bouncer.setInterpolator(new BounceInterpolator());
        bouncer.start();
    }

    /**
     * The annotation silences the lint warning for String.format without an explicit Locale, so
     * the "%02d" below is formatted in the device's default locale.
     */
    @SuppressLint("DefaultLocale")
    private String formatRecordTime(int pid, int difficulty) {
        // Builds the label text for one profile and level: the localized record string alone when
        // there is no record, or that string followed by minutes, a dot and two-digit seconds.
        int seconds = GameRecords.getRecordSeconds(pid, difficulty);
        // -1 means no record has been set yet
        if (seconds != -1) {
            // Example: 125 seconds gives m = 2 and s = 5, shown as "2.05". Whole hours are dropped
            // by % 3600, and the seconds are zero-padded.
            int m = seconds % 3600 / 60;
            // Both m and s stay within 0 to 59, so a record of 3725 seconds (1 h 2 min 5 s) also
            // shows as "2.05".
            int s = seconds % 60;
            // No separator goes between the resource string and m, so any spacing before the time
            // must come from the string resource itself.
            return  getResources().getString(R.string.record) + m + "." + String.format("%02d", s);
        }
        return getResources().getString(R.string.record);
    }

    /**
     * The lambda captures difficulty, so each listener posts its own level every time it fires.
     * Calling this again on the same view replaces the earlier listener.
     */
    private void setDifficultyClick(View v, final int difficulty) {
        v.setOnClickListener((view) -> AppLocator.eventBus.post(new DifficultyEvent(difficulty)));
    }

    /**
     * Each branch repeats the same steps against its own layout and view IDs: inflate, fetch
     * PlayerProgress, set each card's record and click, bounce the cards, then fill the six time
     * labels. Any new language must either return inside its case or inflate a layout that holds
     * the _en time-label IDs, because the code after the switch looks up those IDs and calls
     * methods on the results.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // progress is left unassigned here. The compiler accepts progress.profileId after the
        // switch only because both paths that reach it, "en" and default, assign it first.
        View view = null;
        PlayerProgress progress;
        // getLanguage() gives a lowercase language code with no region, so "es" covers every
        // Spanish-speaking region and all of them share one layout.
        String lang = Locale.getDefault().getLanguage();
        Typeface font;
        switch(lang)
        {
            // This layout's card and label IDs carry no suffix, and the branch returns directly
            // instead of reaching the shared tail.
            case "bg":
                // The passed-in inflater is not used; the view is inflated from AppLocator.context
                // instead. attachToRoot is false because the fragment framework adds the returned
                // view to the container itself.
                view = LayoutInflater.from(AppLocator.context)
                        .inflate(R.layout.difficulty_select_fragment, container, false);
                // The profileId from this progress object keys every record lookup below, so all
                // six cards and labels show the same profile's results.
                progress = AppLocator.gameManager.getPlayerProgress();

                DifficultyView difficulty1 = view.findViewById(R.id.select_difficulty_1);
                // The same level number goes to setRecord and to setDifficultyClick, so the level
                // a card shows matches the level its click posts.
                difficulty1.setRecord(1, GameRecords.getRecord(progress.profileId, 1));
                setDifficultyClick(difficulty1, 1);

                DifficultyView difficulty2 = view.findViewById(R.id.select_difficulty_2);
                difficulty2.setRecord(2, GameRecords.getRecord(progress.profileId, 2));
                setDifficultyClick(difficulty2, 2);

                DifficultyView difficulty3 = view.findViewById(R.id.select_difficulty_3);
                difficulty3.setRecord(3, GameRecords.getRecord(progress.profileId, 3));
                setDifficultyClick(difficulty3, 3);

                DifficultyView difficulty4 = view.findViewById(R.id.select_difficulty_4);
                difficulty4.setRecord(4, GameRecords.getRecord(progress.profileId, 4));
                setDifficultyClick(difficulty4, 4);

                DifficultyView difficulty5 = view.findViewById(R.id.select_difficulty_5);
                difficulty5.setRecord(5, GameRecords.getRecord(progress.profileId, 5));
                setDifficultyClick(difficulty5, 5);

                DifficultyView difficulty6 = view.findViewById(R.id.select_difficulty_6);
                difficulty6.setRecord(6, GameRecords.getRecord(progress.profileId, 6));
                setDifficultyClick(difficulty6, 6);

                // One call puts all six cards into a single AnimatorSet, so they share one start,
                // one duration and one bounce.
                bounceViews(
                        difficulty1,
                        difficulty2,
                        difficulty3,
                        difficulty4,
                        difficulty5,
                        difficulty6
                );
                // The font is loaded from the app's assets once in this branch and shared by all
                // six labels below.
                font = Typeface.createFromAsset(AppLocator.context.getAssets(), "fonts/grobold.ttf");
                TextView timetext_1 = view.findViewById(R.id.time_difficulty_1);
                timetext_1.setGravity(Gravity.CENTER);
                // Each label reads GameRecords again for its own level. For example, level 1 with
                // 125 stored seconds shows the record string followed by "2.05".
                timetext_1.setText(formatRecordTime(progress.profileId, 1));
                timetext_1.setTypeface(font);

                TextView timetext_2 = view.findViewById(R.id.time_difficulty_2);
                timetext_2.setGravity(Gravity.CENTER);
                timetext_2.setText(formatRecordTime(progress.profileId, 2));
                timetext_2.setTypeface(font);

                TextView timetext_3 = view.findViewById(R.id.time_difficulty_3);
                timetext_3.setGravity(Gravity.CENTER);
                timetext_3.setTypeface(font);
                timetext_3.setText(formatRecordTime(progress.profileId, 3));


                TextView timetext_4 = view.findViewById(R.id.time_difficulty_4);
                timetext_4.setGravity(Gravity.CENTER);
                timetext_4.setText(formatRecordTime(progress.profileId, 4));
                timetext_4.setTypeface(font);

                TextView timetext_5 = view.findViewById(R.id.time_difficulty_5);
                timetext_5.setGravity(Gravity.CENTER);
                timetext_5.setText(formatRecordTime(progress.profileId, 5));
                timetext_5.setTypeface(font);

                TextView timetext_6 = view.findViewById(R.id.time_difficulty_6);
                timetext_6.setGravity(Gravity.CENTER);
                timetext_6.setText(formatRecordTime(progress.profileId, 6));
                timetext_6.setTypeface(font);

                // Returning here skips the code after the switch, whose lookups use the _en
                // time-label IDs.
                return view;
            // English shares its layout and IDs with the default case. Unlike the other named
            // branches it breaks, leaving its time labels to the code after the switch.
            case "en":
                view = LayoutInflater.from(AppLocator.context)
                        .inflate(R.layout.difficultity_select_fragment_en, container, false);
                progress = AppLocator.gameManager.getPlayerProgress();

                DifficultyView difficulty1e = view.findViewById(R.id.select_difficulty_1_en);
                difficulty1e.setRecord(1, GameRecords.getRecord(progress.profileId, 1));
                setDifficultyClick(difficulty1e, 1);

                DifficultyView difficulty2e = view.findViewById(R.id.select_difficulty_2_en);
                difficulty2e.setRecord(2, GameRecords.getRecord(progress.profileId, 2));
                setDifficultyClick(difficulty2e, 2);

                DifficultyView difficulty3e = view.findViewById(R.id.select_difficulty_3_en);
                difficulty3e.setRecord(3, GameRecords.getRecord(progress.profileId, 3));
                setDifficultyClick(difficulty3e, 3);

                DifficultyView difficulty4e = view.findViewById(R.id.select_difficulty_4_en);
                difficulty4e.setRecord(4, GameRecords.getRecord(progress.profileId, 4));
                setDifficultyClick(difficulty4e, 4);

                DifficultyView difficulty5e = view.findViewById(R.id.select_difficulty_5_en);
                difficulty5e.setRecord(5, GameRecords.getRecord(progress.profileId, 5));
                setDifficultyClick(difficulty5e, 5);

                DifficultyView difficulty6e = view.findViewById(R.id.select_difficulty_6_en);
                difficulty6e.setRecord(6, GameRecords.getRecord(progress.profileId, 6));
                setDifficultyClick(difficulty6e, 6);

                bounceViews(
                        difficulty1e,
                        difficulty2e,
                        difficulty3e,
                        difficulty4e,
                        difficulty5e,
                        difficulty6e
                );
                // Jumps to the shared label code with view and progress already set.
                break;
            // The Spanish layout's IDs end in _es. This branch fills its own labels and returns.
            case "es":
                view = LayoutInflater.from(AppLocator.context)
                        .inflate(R.layout.difficulty_select_fragment_es, container, false);
                progress = AppLocator.gameManager.getPlayerProgress();

                DifficultyView difficulty1es = view.findViewById(R.id.select_difficulty_1_es);
                difficulty1es.setRecord(1, GameRecords.getRecord(progress.profileId, 1));
                setDifficultyClick(difficulty1es, 1);

                DifficultyView difficulty2es = view.findViewById(R.id.select_difficulty_2_es);
                difficulty2es.setRecord(2, GameRecords.getRecord(progress.profileId, 2));
                setDifficultyClick(difficulty2es, 2);

                DifficultyView difficulty3es = view.findViewById(R.id.select_difficulty_3_es);
                difficulty3es.setRecord(3, GameRecords.getRecord(progress.profileId, 3));
                setDifficultyClick(difficulty3es, 3);

                DifficultyView difficulty4es = view.findViewById(R.id.select_difficulty_4_es);
                difficulty4es.setRecord(4, GameRecords.getRecord(progress.profileId, 4));
                setDifficultyClick(difficulty4es, 4);

                DifficultyView difficulty5es = view.findViewById(R.id.select_difficulty_5_es);
                difficulty5es.setRecord(5, GameRecords.getRecord(progress.profileId, 5));
                setDifficultyClick(difficulty5es, 5);

                DifficultyView difficulty6es = view.findViewById(R.id.select_difficulty_6_es);
                difficulty6es.setRecord(6, GameRecords.getRecord(progress.profileId, 6));
                setDifficultyClick(difficulty6es, 6);

                bounceViews(
                        difficulty1es,
                        difficulty2es,
                        difficulty3es,
                        difficulty4es,
                        difficulty5es,
                        difficulty6es
                );
                font = Typeface.createFromAsset(AppLocator.context.getAssets(), "fonts/grobold.ttf");
                TextView timetext_1es = view.findViewById(R.id.time_difficulty_1_es);
                timetext_1es.setGravity(Gravity.CENTER);
                timetext_1es.setTypeface(font);
                timetext_1es.setText(formatRecordTime(progress.profileId, 1));

                TextView timetext_2es = view.findViewById(R.id.time_difficulty_2_es);
                timetext_2es.setGravity(Gravity.CENTER);
                timetext_2es.setTypeface(font);
                timetext_2es.setText(formatRecordTime(progress.profileId, 2));

                TextView timetext_3es = view.findViewById(R.id.time_difficulty_3_es);
                timetext_3es.setGravity(Gravity.CENTER);
                timetext_3es.setTypeface(font);
                timetext_3es.setText(formatRecordTime(progress.profileId, 3));


                TextView timetext_4es = view.findViewById(R.id.time_difficulty_4_es);
                timetext_4es.setGravity(Gravity.CENTER);
                timetext_4es.setTypeface(font);
                timetext_4es.setText(formatRecordTime(progress.profileId, 4));

                TextView timetext_5es = view.findViewById(R.id.time_difficulty_5_es);
                timetext_5es.setGravity(Gravity.CENTER);
                timetext_5es.setTypeface(font);
                timetext_5es.setText(formatRecordTime(progress.profileId, 5));

                TextView timetext_6es = view.findViewById(R.id.time_difficulty_6_es);
                timetext_6es.setGravity(Gravity.CENTER);
                timetext_6es.setTypeface(font);
                timetext_6es.setText(formatRecordTime(progress.profileId, 6));

                return view;
            // "in" is the code Locale.getLanguage() reports for Indonesian on Android; this
            // layout's IDs end in _ind.
            case "in":
                // Writes the language code to the error log under the tag "Leng" each time this
                // screen is built in this language.
                Log.e("Leng", lang);
                view = LayoutInflater.from(AppLocator.context)
                        .inflate(R.layout.difficulty_select_fragment_ind, container, false);
                progress = AppLocator.gameManager.getPlayerProgress();

                DifficultyView difficulty1in = view.findViewById(R.id.select_difficulty_1_ind);
                difficulty1in.setRecord(1, GameRecords.getRecord(progress.profileId, 1));
                setDifficultyClick(difficulty1in, 1);

                DifficultyView difficulty2in = view.findViewById(R.id.select_difficulty_2_ind);
                difficulty2in.setRecord(2, GameRecords.getRecord(progress.profileId, 2));
                setDifficultyClick(difficulty2in, 2);

                DifficultyView difficulty3in = view.findViewById(R.id.select_difficulty_3_ind);
                difficulty3in.setRecord(3, GameRecords.getRecord(progress.profileId, 3));
                setDifficultyClick(difficulty3in, 3);

                DifficultyView difficulty4in = view.findViewById(R.id.select_difficulty_4_ind);
                difficulty4in.setRecord(4, GameRecords.getRecord(progress.profileId, 4));
                setDifficultyClick(difficulty4in, 4);

                DifficultyView difficulty5in = view.findViewById(R.id.select_difficulty_5_ind);
                difficulty5in.setRecord(5, GameRecords.getRecord(progress.profileId, 5));
                setDifficultyClick(difficulty5in, 5);

                DifficultyView difficulty6in = view.findViewById(R.id.select_difficulty_6_ind);
                difficulty6in.setRecord(6, GameRecords.getRecord(progress.profileId, 6));
                setDifficultyClick(difficulty6in, 6);

                bounceViews(
                        difficulty1in,
                        difficulty2in,
                        difficulty3in,
                        difficulty4in,
                        difficulty5in,
                        difficulty6in
                );
                font = Typeface.createFromAsset(AppLocator.context.getAssets(), "fonts/grobold.ttf");
                TextView timetext_1in = view.findViewById(R.id.time_difficulty_1_ind);
                timetext_1in.setGravity(Gravity.CENTER);
                timetext_1in.setTypeface(font);
                timetext_1in.setText(formatRecordTime(progress.profileId, 1));

                TextView timetext_2in = view.findViewById(R.id.time_difficulty_2_ind);
                timetext_2in.setGravity(Gravity.CENTER);
                timetext_2in.setTypeface(font);
                timetext_2in.setText(formatRecordTime(progress.profileId, 2));

                TextView timetext_3in = view.findViewById(R.id.time_difficulty_3_ind);
                timetext_3in.setGravity(Gravity.CENTER);
                timetext_3in.setTypeface(font);
                timetext_3in.setText(formatRecordTime(progress.profileId, 3));


                TextView timetext_4in = view.findViewById(R.id.time_difficulty_4_ind);
                timetext_4in.setGravity(Gravity.CENTER);
                timetext_4in.setTypeface(font);
                timetext_4in.setText(formatRecordTime(progress.profileId, 4));

                TextView timetext_5in = view.findViewById(R.id.time_difficulty_5_ind);
                timetext_5in.setGravity(Gravity.CENTER);
                timetext_5in.setTypeface(font);
                timetext_5in.setText(formatRecordTime(progress.profileId, 5));

                TextView timetext_6in = view.findViewById(R.id.time_difficulty_6_ind);
                timetext_6in.setGravity(Gravity.CENTER);
                timetext_6in.setTypeface(font);
                timetext_6in.setText(formatRecordTime(progress.profileId, 6));
                return view;
            // Any language without its own case gets the English layout. As the last case it needs
            // no break and runs straight into the shared code.
            default:
                view = LayoutInflater.from(AppLocator.context)
                        .inflate(R.layout.difficultity_select_fragment_en, container, false);
                progress = AppLocator.gameManager.getPlayerProgress();

                // These are the same _en IDs as in the "en" case, since both branches inflate
                // difficultity_select_fragment_en.
                DifficultyView difficulty1ed = view.findViewById(R.id.select_difficulty_1_en);
                difficulty1ed.setRecord(1, GameRecords.getRecord(progress.profileId, 1));
                setDifficultyClick(difficulty1ed, 1);

                DifficultyView difficulty2ed = view.findViewById(R.id.select_difficulty_2_en);
                difficulty2ed.setRecord(2, GameRecords.getRecord(progress.profileId, 2));
                setDifficultyClick(difficulty2ed, 2);

                DifficultyView difficulty3ed = view.findViewById(R.id.select_difficulty_3_en);
                difficulty3ed.setRecord(3, GameRecords.getRecord(progress.profileId, 3));
                setDifficultyClick(difficulty3ed, 3);

                DifficultyView difficulty4ed = view.findViewById(R.id.select_difficulty_4_en);
                difficulty4ed.setRecord(4, GameRecords.getRecord(progress.profileId, 4));
                setDifficultyClick(difficulty4ed, 4);

                DifficultyView difficulty5ed = view.findViewById(R.id.select_difficulty_5_en);
                difficulty5ed.setRecord(5, GameRecords.getRecord(progress.profileId, 5));
                setDifficultyClick(difficulty5ed, 5);

                DifficultyView difficulty6ed = view.findViewById(R.id.select_difficulty_6_en);
                difficulty6ed.setRecord(6, GameRecords.getRecord(progress.profileId, 6));
                setDifficultyClick(difficulty6ed, 6);

                bounceViews(
                        difficulty1ed,
                        difficulty2ed,
                        difficulty3ed,
                        difficulty4ed,
                        difficulty5ed,
                        difficulty6ed
                );
        }

        // The English layout's time labels, used for English and any other language
        font = Typeface.createFromAsset(AppLocator.context.getAssets(), "fonts/grobold.ttf");
        // These _en lookups only find views when the English layout was inflated, which holds for
        // both paths that reach this point.
        TextView timetext_1en = view.findViewById(R.id.time_difficulty_1_en);
        timetext_1en.setGravity(Gravity.CENTER);
        timetext_1en.setTypeface(font);
        timetext_1en.setText(formatRecordTime(progress.profileId, 1));

        TextView timetext_2en = view.findViewById(R.id.time_difficulty_2_en);
        timetext_2en.setGravity(Gravity.CENTER);
        timetext_2en.setTypeface(font);
        timetext_2en.setText(formatRecordTime(progress.profileId, 2));

        TextView timetext_3en = view.findViewById(R.id.time_difficulty_3_en);
        timetext_3en.setGravity(Gravity.CENTER);
        timetext_3en.setTypeface(font);
        timetext_3en.setText(formatRecordTime(progress.profileId, 3));


        TextView timetext_4en = view.findViewById(R.id.time_difficulty_4_en);
        timetext_4en.setGravity(Gravity.CENTER);
        timetext_4en.setTypeface(font);
        timetext_4en.setText(formatRecordTime(progress.profileId, 4));

        TextView timetext_5en = view.findViewById(R.id.time_difficulty_5_en);
        timetext_5en.setGravity(Gravity.CENTER);
        timetext_5en.setTypeface(font);
        timetext_5en.setText(formatRecordTime(progress.profileId, 5));

        TextView timetext_6en = view.findViewById(R.id.time_difficulty_6_en);
        timetext_6en.setGravity(Gravity.CENTER);
        timetext_6en.setTypeface(font);
        timetext_6en.setText(formatRecordTime(progress.profileId, 6));



        // Only the English and default paths return from here; the other three branches returned
        // inside the switch.
        return view;
    }
}
