/*
 * Shows the main menu, choosing one of four layouts by the device's default language and using the
 * English one for any other language. onCreateView binds six views into fields and wires their
 * taps. It then starts two endless decorations: a rotating lights ring behind the start button and
 * a pulsing tooltip. A start tap runs playExitAnimation and posts StartGameEvent on the app event
 * bus only after that exit ends; the settings button opens the settings dialog and the Google Play
 * button shows a toast. onDestroyView cancels both decorations, so each new view gets fresh
 * animators.
 */
package memory.firebase.google.com.memory_kids.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import memory.firebase.google.com.memory_kids.R;
import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.common.MenuHooks;
import memory.firebase.google.com.memory_kids.events.game.StartGameEvent;
import memory.firebase.google.com.memory_kids.ui.GameDialogs;
import memory.firebase.google.com.memory_kids.utils.DisplayUtils;

public class MenuFragment extends Fragment {

    /**
     * These hold the views of whichever layout onCreateView inflated last; every language case
     * assigns all six, and the animation methods read them, so they must be set before those
     * methods run.
     */
    private ImageView startGameButton;
    private ImageView tooltip;
    private ImageView settingsButton;
    private ImageView googlePlayButton;
    private ImageView startGameButtonLights;
    private ImageView title;
    // The two endless decorations, cancelled when the view goes
    private AnimatorSet tooltipAnimation;
    /**
     * Created by startLightsAnimation and cancelled by onDestroyView.
     */
    private ObjectAnimator lightsAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;

        // Only the language part of the locale counts, so a Spanish locale from any region selects
        // the same layout.
        String language = Locale.getDefault().getLanguage();
        Log.e("len",language);

        // Each case binds the same six fields from its own layout IDs. The default case repeats
        // the "en" case, except that its Google Play and start taps go to the Default handlers,
        // which behave like the En ones.
        switch (language){
            case "bg":
                v = inflater.inflate(R.layout.menu_fragment, container, false);

                title = v.findViewById(R.id.title);

                startGameButton = v.findViewById(R.id.start_game_button);

                settingsButton = v.findViewById(R.id.settings_game_button);
                // Turns off the system click sound for the settings button only; the other buttons
                // keep it.
                settingsButton.setSoundEffectsEnabled(false);
                settingsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDialogs.showSettings();
                    }


                });
                googlePlayButton = v.findViewById(R.id.google_play_button);
                googlePlayButton.setOnClickListener(new View.OnClickListener(){


                    @Override
                    public void onClick(View view) {
                        onGooglePlayDefaultClick(view);
                    }
                });

                startGameButtonLights = v.findViewById(R.id.start_game_button_lights);

                tooltip = v.findViewById(R.id.tooltip_bg);

                startGameButton.setOnClickListener(view -> onStartGameDefaultClick(view));
                break;

            case "en":

                v = inflater.inflate(R.layout.menu_fragment_en, container, false);

                title = v.findViewById(R.id.title_en);

                startGameButton = v.findViewById(R.id.start_game_button_en);

                settingsButton = v.findViewById(R.id.settings_game_button_en);
                settingsButton.setSoundEffectsEnabled(false);
                settingsButton.setOnClickListener(view -> GameDialogs.showSettings());

                googlePlayButton = v.findViewById(R.id.google_play_button_en);
                googlePlayButton.setOnClickListener(view -> onGooglePlayEnClick(view));

                startGameButtonLights = v.findViewById(R.id.start_game_button_lights_en);

                tooltip = v.findViewById(R.id.tooltip_en);

                startGameButton.setOnClickListener(view -> onStartGameEnClick(view));
                break;

            case "es":

                v = inflater.inflate(R.layout.menu_fragment_es, container, false);

                title = v.findViewById(R.id.title_es);

                startGameButton = v.findViewById(R.id.start_game_button_es);

                settingsButton = v.findViewById(R.id.settings_game_button_es);
                settingsButton.setSoundEffectsEnabled(false);
                settingsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDialogs.showSettings();
                    }
                });
                googlePlayButton = v.findViewById(R.id.google_play_button_es);
                googlePlayButton.setOnClickListener(view -> onGooglePlayEsClick(view));

                startGameButtonLights = v.findViewById(R.id.start_game_button_lights_es);

                tooltip = v.findViewById(R.id.tooltip_es);

                // Written inline but the same as the other start handlers: StartGameEvent is
                // posted from the end of the exit animation, not from the tap itself.
                startGameButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playExitAnimation(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                AppLocator.eventBus.post(new StartGameEvent());
                            }
                        });
                    }
                });
                break;

            case "in":

                v = inflater.inflate(R.layout.menu_fragment_ind, container, false);

                title = v.findViewById(R.id.title_ind);

                startGameButton = v.findViewById(R.id.start_game_button_ind);

                settingsButton = v.findViewById(R.id.settings_game_button_ind);
                settingsButton.setSoundEffectsEnabled(false);
                settingsButton.setOnClickListener(view -> GameDialogs.showSettings());

                googlePlayButton = v.findViewById(R.id.google_play_button_ind);
                googlePlayButton.setOnClickListener(view -> onGooglePlayInClick(view));

                startGameButtonLights = v.findViewById(R.id.start_game_button_lights_ind);

                tooltip = v.findViewById(R.id.tooltip_ind);

                startGameButton.setOnClickListener(view -> onStartGameInClick(view));
                break;
            default:

                v = inflater.inflate(R.layout.menu_fragment_en, container, false);

                title = v.findViewById(R.id.title_en);

                startGameButton = v.findViewById(R.id.start_game_button_en);

                settingsButton = v.findViewById(R.id.settings_game_button_en);
                settingsButton.setSoundEffectsEnabled(false);
                settingsButton.setOnClickListener(view -> GameDialogs.showSettings());

                googlePlayButton = v.findViewById(R.id.google_play_button_en);
                googlePlayButton.setOnClickListener(view -> onGooglePlayDefaultClick(view));

                startGameButtonLights = v.findViewById(R.id.start_game_button_lights_en);

                tooltip = v.findViewById(R.id.tooltip_en);

                startGameButton.setOnClickListener(view -> onStartGameDefaultClick(view));
                break;

        }



        // Both calls need lights and tooltip from the switch above, and together they fill the two
        // animator fields that onDestroyView cancels.
        startLightsAnimation();
        startTooltipAnimation();



        // Runs once per created view, after both decorations have started.
        MenuHooks.onMenuCreated();

        return v;
    }

    /** The decorations end with the view; onCreateView starts them again with the next one. */
    @Override
    public void onDestroyView() {
        // Without its listener the tooltip set is not restarted by its own end.
        tooltipAnimation.removeAllListeners();
        // cancel() also delivers onAnimationEnd to listeners, so the removal above must come
        // first; otherwise the restart listener would start the set again right after the view is
        // gone.
        tooltipAnimation.cancel();
        lightsAnimation.cancel();
        super.onDestroyView();
    }

    private void startTooltipAnimation() {
        // Shrink has only an end value, so it starts from the tooltip's current scaleY. Together
        // with the grow step, the tooltip squashes to 80 percent height in 200 ms, then springs
        // back to full height in 500 ms with a bounce.
        ObjectAnimator shrinkAnimation = ObjectAnimator
                .ofFloat(tooltip, "scaleY", 0.8f)
                .setDuration(200);
        ObjectAnimator growAnimation = ObjectAnimator
                .ofFloat(tooltip, "scaleY", 1f)
                .setDuration(500);
        growAnimation.setInterpolator(new BounceInterpolator());
        AnimatorSet animation = new AnimatorSet();
        animation.setStartDelay(1000);
        animation.playSequentially(shrinkAnimation, growAnimation);
        // Restarts the set whenever it ends, with the delay raised to 2000 ms. The first pulse
        // begins 1000 ms after creation and lasts 700 ms; each later one begins 2000 ms after the
        // previous one ended, so pulses repeat every 2700 ms.
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setStartDelay(2000);
                animation.start();
            }
        });
        // A hardware layer lets each scaled frame be drawn from a cached texture instead of
        // re-rendering the view.
        tooltip.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        tooltipAnimation = animation;
        animation.start();
    }

    private void startLightsAnimation() {
        // One full turn from 0 to 360 degrees every 6000 ms. Since 360 and 0 look alike, each
        // repeat joins the last without a jump, but the accelerate-decelerate curve makes the ring
        // slow down and speed up again around that point on every turn.
        lightsAnimation = ObjectAnimator
                .ofFloat(
                        startGameButtonLights,
                        "rotation",
                        0, 360);
        lightsAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        lightsAnimation.setDuration(6000);
        lightsAnimation.setRepeatCount(ValueAnimator.INFINITE);
        startGameButtonLights.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        lightsAnimation.start();
    }

    /**
     * Moves the title up and the three buttons down, and shrinks the lights and fades the tooltip,
     * all at once. The listener's onAnimationEnd fires when the whole set ends, after the longest
     * 300 ms animators. Callers rely on this to post StartGameEvent only once the menu has left
     * the screen. The start button takes no second tap meanwhile, so the game starts once.
     */
    protected void playExitAnimation(final AnimatorListenerAdapter listener) {
        // Disabled before any animator starts. Nothing in this class enables it again; the next
        // onCreateView binds a new button.
        startGameButton.setEnabled(false);
        // The title rises 200 dp, converted to pixels, while the settings and Google Play buttons
        // drop 120 dp and the start button 130 dp. All three buttons share
        // AccelerateInterpolator(2f), which starts slowly and speeds up toward the edge.
        ObjectAnimator titleAnimator = ObjectAnimator
                .ofFloat(title,
                        "translationY",
                        DisplayUtils.dpToPx(-200));
        titleAnimator.setInterpolator(new AccelerateInterpolator(2f));
        titleAnimator.setDuration(300);
        // No duration is set on either lights scale, so they use the animator default of 300 ms.
        // The endless rotation is not cancelled here and keeps turning while the ring shrinks.
        ObjectAnimator lightsAnimatorX = ObjectAnimator
                .ofFloat(startGameButtonLights,
                        "scaleX",
                        0);
        ObjectAnimator lightsAnimatorY = ObjectAnimator
                .ofFloat(startGameButtonLights,
                        "scaleY",
                        0);
        ObjectAnimator tooltipAnimator = ObjectAnimator
                .ofFloat(tooltip,
                        "alpha",
                        0);
        // The tooltip fades out in 100 ms, well before the moving views finish, while its scaleY
        // pulse keeps running.
        tooltipAnimator.setDuration(100);
        ObjectAnimator settingsAnimator = ObjectAnimator
                .ofFloat(settingsButton,
                        "translationY",
                        DisplayUtils.dpToPx(120));
        settingsAnimator.setInterpolator(new AccelerateInterpolator(2f));
        settingsAnimator.setDuration(300);
        ObjectAnimator googlePlayAnimator = ObjectAnimator
                .ofFloat(googlePlayButton,
                        "translationY",
                        DisplayUtils.dpToPx(120));
        googlePlayAnimator.setInterpolator(new AccelerateInterpolator(2f));
        googlePlayAnimator.setDuration(300);
        ObjectAnimator startGameButtonAnimator = ObjectAnimator
                .ofFloat(startGameButton,
                        "translationY",
                        DisplayUtils.dpToPx(130));
        startGameButtonAnimator.setInterpolator(new AccelerateInterpolator(2f));
        startGameButtonAnimator.setDuration(300);
        AnimatorSet exitAnimation = new AnimatorSet();
        exitAnimation.playTogether(
                titleAnimator,
                lightsAnimatorX,
                lightsAnimatorY,
                tooltipAnimator,
                settingsAnimator,
                googlePlayAnimator,
                startGameButtonAnimator);
        // The caller's listener is attached to the set, not to a single animator, so its
        // onAnimationEnd runs once for the whole exit.
        exitAnimation.addListener(listener);
        exitAnimation.start();
    }

    /**
     * Start tap for the "bg" layout and for any language without its own case.
     */
    private void onStartGameDefaultClick(View view) {

        playExitAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLocator.eventBus.post(new StartGameEvent());
            }

        });
    }

    /**
     * Shows the R.string.cla text as a long toast; all four Google Play handlers do the same.
     */
    private void onGooglePlayDefaultClick(View view) {

        Toast.makeText(getContext(), getResources().getString(R.string.cla), Toast.LENGTH_LONG).show();


    }

    /**
     * Start tap for the "en" layout, behaving the same as onStartGameDefaultClick.
     */
    private void onStartGameEnClick(View view) {

        playExitAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLocator.eventBus.post(new StartGameEvent());
            }

        });
    }

    private void onGooglePlayEnClick(View view) {

        Toast.makeText(getContext(), getResources().getString(R.string.cla), Toast.LENGTH_LONG).show();


    }

    private void onStartGameInClick(View view) {

        playExitAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLocator.eventBus.post(new StartGameEvent());
            }

        });
    }

    private void onGooglePlayInClick(View view) {

        Toast.makeText(getContext(), getResources().getString(R.string.cla), Toast.LENGTH_LONG).show();


    }

    private void onGooglePlayEsClick(View view) {

        Toast.makeText(getContext(), getResources().getString(R.string.cla), Toast.LENGTH_LONG).show();


    }
}
