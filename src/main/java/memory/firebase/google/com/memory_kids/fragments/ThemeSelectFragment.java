/*
 * Builds the theme picker: three tiles for the animals, monsters and emoji themes, in a layout
 * chosen by the device's default language, with the English one for any other language. For each
 * tile it fetches the theme's PlayerProgress from Themes. showStarsImage then swaps the tile image
 * for a star drawable picked from the average of the theme's six level records in GameRecords. All
 * three tiles scale in together, and a tap posts ThemeSelectedEvent carrying that tile's
 * PlayerProgress on the app event bus.
 */
package memory.firebase.google.com.memory_kids.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import memory.firebase.google.com.memory_kids.R;
import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.common.GameRecords;
import memory.firebase.google.com.memory_kids.events.game.ThemeSelectedEvent;
import memory.firebase.google.com.memory_kids.themes.PlayerProgress;
import memory.firebase.google.com.memory_kids.themes.Themes;

public class ThemeSelectFragment extends Fragment {

    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    private View themeView;

    /**
     * Each progress object is fetched again on every onCreateView and is what the matching click
     * handler posts. Each container is the tile that animates in and takes the tap.
     */
    private PlayerProgress animalsProgress;
    private View animalsContainer;

    private PlayerProgress monstersProgress;
    private View monstersContainer;

    private PlayerProgress emojiProgress;
    private View emojiContainer;

    /**
     * Set in every switch case before showStarsImage runs, because that method reads it to pick
     * the drawable name suffix.
     */
    private String language;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The five cases differ only in layout and view IDs. Each one sets language and all six
        // progress and container fields, which the code after the switch relies on.
        switch (Locale.getDefault().getLanguage()){
            case "bg":
                language = Locale.getDefault().getLanguage();
                themeView = LayoutInflater.from(AppLocator.context).inflate(R.layout.theme_select_fragment, container, false);

                animalsContainer = themeView.findViewById(R.id.theme_animals_container);
                monstersContainer = themeView.findViewById(R.id.theme_monsters_container);
                emojiContainer = themeView.findViewById(R.id.theme_emoji_container);


                animalsProgress = Themes.animals();
                // The image view is looked up inside its container, so showStarsImage changes only
                // the picture while the container keeps the tap and the animation.
                showStarsImage(animalsContainer.findViewById(R.id.theme_animals), animalsProgress, "animals");
                monstersProgress = Themes.monsters();
                showStarsImage(monstersContainer.findViewById(R.id.theme_monsters), monstersProgress, "monsters");
                emojiProgress = Themes.emoji();
                showStarsImage(emojiContainer.findViewById(R.id.theme_emoji), emojiProgress, "emoji");

                break;
            case "en":

                language = Locale.getDefault().getLanguage();
                themeView = LayoutInflater.from(AppLocator.context).inflate(R.layout.theme_select_fragment_en, container, false);

                animalsContainer = themeView.findViewById(R.id.theme_animals_container_en);
                monstersContainer = themeView.findViewById(R.id.theme_monsters_container_en);
                emojiContainer = themeView.findViewById(R.id.theme_emoji_container_en);


                animalsProgress = Themes.animals();
                showStarsImage(animalsContainer.findViewById(R.id.theme_animals_en), animalsProgress, "animals");
                monstersProgress = Themes.monsters();
                showStarsImage(monstersContainer.findViewById(R.id.theme_monsters_en), monstersProgress, "monsters");
                emojiProgress = Themes.emoji();
                showStarsImage(emojiContainer.findViewById(R.id.theme_emoji_en), emojiProgress, "emoji");

                break;
            case "es":

                language = Locale.getDefault().getLanguage();
                themeView = LayoutInflater.from(AppLocator.context).inflate(R.layout.theme_select_fragment_es, container, false);

                animalsContainer = themeView.findViewById(R.id.theme_animals_container_es);
                monstersContainer = themeView.findViewById(R.id.theme_monsters_container_es);
                emojiContainer = themeView.findViewById(R.id.theme_emoji_container_es);


                animalsProgress = Themes.animals();
                showStarsImage(animalsContainer.findViewById(R.id.theme_animals_es), animalsProgress, "animals");
                monstersProgress = Themes.monsters();
                showStarsImage(monstersContainer.findViewById(R.id.theme_monsters_es), monstersProgress, "monsters");
                emojiProgress = Themes.emoji();
                showStarsImage(emojiContainer.findViewById(R.id.theme_emoji_es), emojiProgress, "emoji");

                break;
            case "in":

                language = Locale.getDefault().getLanguage();
                themeView = LayoutInflater.from(AppLocator.context).inflate(R.layout.theme_select_fragment_ind, container, false);

                animalsContainer = themeView.findViewById(R.id.theme_animals_container_ind);
                monstersContainer = themeView.findViewById(R.id.theme_monsters_container_ind);
                emojiContainer = themeView.findViewById(R.id.theme_emoji_container_ind);


                animalsProgress = Themes.animals();
                showStarsImage(animalsContainer.findViewById(R.id.theme_animals_ind), animalsProgress, "animals");
                monstersProgress = Themes.monsters();
                showStarsImage(monstersContainer.findViewById(R.id.theme_monsters_ind), monstersProgress, "monsters");
                emojiProgress = Themes.emoji();
                showStarsImage(emojiContainer.findViewById(R.id.theme_emoji_ind), emojiProgress, "emoji");

                break;
            default:
                language = Locale.getDefault().getLanguage();
                themeView = LayoutInflater.from(AppLocator.context).inflate(R.layout.theme_select_fragment_en, container, false);

                animalsContainer = themeView.findViewById(R.id.theme_animals_container_en);
                monstersContainer = themeView.findViewById(R.id.theme_monsters_container_en);
                emojiContainer = themeView.findViewById(R.id.theme_emoji_container_en);


                animalsProgress = Themes.animals();
                showStarsImage(animalsContainer.findViewById(R.id.theme_animals_en), animalsProgress, "animals");
                monstersProgress = Themes.monsters();
                showStarsImage(monstersContainer.findViewById(R.id.theme_monsters_en), monstersProgress, "monsters");
                emojiProgress = Themes.emoji();
                showStarsImage(emojiContainer.findViewById(R.id.theme_emoji_en), emojiProgress, "emoji");

                break;
        }


        animateThemeIn(animalsContainer);

        animateThemeIn(monstersContainer);

        animateThemeIn(emojiContainer);

        animalsContainer.setOnClickListener(view -> onAnimalsClick(view));
        monstersContainer.setOnClickListener(view -> onMonstersClick(view));
        emojiContainer.setOnClickListener(view -> onEmojiClick(view));

        return themeView;
    }

    private void showStarsImage(ImageView themeImage, PlayerProgress progress, String theme) {
        // average star count over the six levels of the theme
        int sum = 0;
        for (int j = 1; j <= 6; j++) {
            sum += GameRecords.getLevelStars(progress.themeId, j);
        }
        // Integer division truncates. For example, records 3, 3, 2, 2, 1 and 0 give 11 / 6 = 1, so
        // for the animals theme the name becomes "animals_theme_star_1" under "bg" and
        // "animals_theme_star_1_en" otherwise.
        sum /= 6;
        // A truncated mean of zero, for example from a total of 5, leaves the layout's own image
        // on the tile.
        if (sum != 0) {
            String name;
            // Only "bg" uses names without a suffix; "en" and every other language, "es" and "in"
            // included, use the "_en" drawables.
            switch (language){
                case "bg" :
                    // Locale.US keeps the digit in the name ASCII whatever the device locale. The
                    // theme text is joined into the format pattern itself, so it must contain no
                    // percent sign.
                    name = String.format(Locale.US, theme + "_theme_star_%d", sum);
                    // getIdentifier finds the drawable by name at run time, so a drawable must
                    // exist under exactly this name for each theme, star count and suffix.
                    themeImage.setImageResource(AppLocator.context.getResources().getIdentifier(name, "drawable", AppLocator.context.getPackageName()));
                    break;

                case "en":
                    name = String.format(Locale.US, theme + "_theme_star_%d_en", sum);
                    themeImage.setImageResource(AppLocator.context.getResources().getIdentifier(name, "drawable", AppLocator.context.getPackageName()));
                    break;

                default:
                    name = String.format(Locale.US, theme + "_theme_star_%d_en", sum);
                    themeImage.setImageResource(AppLocator.context.getResources().getIdentifier(name, "drawable", AppLocator.context.getPackageName()));
                    break;
            }

        }
    }

    /**
     * Grows the tile from half to full size on both axes over 300 ms, fast at first and slowing at
     * the end. The duration and interpolator set on the AnimatorSet apply to both child animators.
     * onCreateView calls this for all three tiles with no delay, so they grow at the same time.
     */
    private void animateThemeIn(View container) {
        ObjectAnimator growAnimationX = ObjectAnimator
                .ofFloat(container,
                        "scaleX",
                        0.5f, 1f);
        ObjectAnimator growAnimationY = ObjectAnimator
                .ofFloat(container,
                        "scaleY",
                        0.5f, 1f);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setDuration(300);
        animationSet.playTogether(growAnimationX, growAnimationY);
        animationSet.setInterpolator(new DecelerateInterpolator(2f));
        // Lets each frame of the scale be drawn from a cached texture.
        container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animationSet.start();
    }

    /**
     * Posts the animals progress loaded by the latest onCreateView and does nothing else, so all
     * response to the choice comes from the event's subscribers.
     */
    private void onAnimalsClick(View v) {
        AppLocator.eventBus.post(new ThemeSelectedEvent(animalsProgress));
    }

    private void onMonstersClick(View v) {
        AppLocator.eventBus.post(new ThemeSelectedEvent(monstersProgress));
    }

    private void onEmojiClick(View v) {
        AppLocator.eventBus.post(new ThemeSelectedEvent(emojiProgress));
    }

}
