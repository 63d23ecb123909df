/*
 * A bottom menu overlay that inflates menu_frame_layout into itself and stays GONE until shown.
 * appendRow adds a horizontal row and a 1px separator to the action container and returns the row
 * wrapped in a MenuRow for entries; clearEntries empties the container, and both notify the change
 * listener. Showing and hiding are 250ms alpha fades, with GONE applied only when the fade-out
 * ends. A tap on the menuLayout view hides the menu. showQuestion opens a question dialog built
 * from string resources and can hide the menu at the same time.
 */
package ru.dalmenix.search.widgets.menuframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.dialogs.QuestionDialogFragment;

/**
 * Нижнее меню кнопок
 */
public class TaborMenuFrame extends FrameLayout {

    public interface OnChangeListener {
        void onChange(final TaborMenuFrame menuFrame);
    }

    /**
     * Starts as a no-op so clearEntries and appendRow can call it unconditionally.
     */
    private OnChangeListener onChangeListener = new OnChangeListener() {
        @Override
        public void onChange(TaborMenuFrame menuFrame) {
            //NOP
        }
    };

    private final ViewGroup menuActionLayout;

    /**
     * Конструктор класса
     *
     * @param context контекст
     */
    public TaborMenuFrame(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.menu_frame_layout, this);
        // hideOnClickListener is set by a field initializer, which Java runs before this
        // constructor body, so it is already assigned here although it is declared further down.
        findViewById(R.id.menuLayout).setOnClickListener(hideOnClickListener);
        menuActionLayout = findViewById(R.id.menuActionLayout);
        this.setVisibility(GONE);
    }

    /**
     * Конструктор класса
     *
     * @param context контекст
     * @param attrs   аттрибуты
     */
    public TaborMenuFrame(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.menu_frame_layout, this);
        findViewById(R.id.menuLayout).setOnClickListener(hideOnClickListener);
        menuActionLayout = findViewById(R.id.menuActionLayout);
        this.setVisibility(GONE);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Удаляет все пункты меню
     */
    public void clearEntries() {
        menuActionLayout.removeAllViews();
        onChangeListener.onChange(this);
    }

    /**
     * Добавляет строку
     */
    public MenuRow appendRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);

        View line = new View(getContext());
        line.setBackgroundResource(R.drawable.tabor_separate_line);

        // Each row uses the menu_frame_item_height dimension and is followed by a 1px full-width
        // separator, so one row adds two children.
        menuActionLayout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.menu_frame_item_height));
        menuActionLayout.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Fires before the caller adds entries to the returned row, so the listener sees the row
        // still empty.
        onChangeListener.onChange(this);
        return new MenuRow(row);
    }

    /**
     * Показывает или скрывает меню
     */
    public void setMenuVisible(final boolean isVisible) {
        if (isVisible) {
            showMenus();
        } else {
            hideMenus();
        }
    }

    /**
     * Показывает меню, если оно было скрыто или скрывает меню, если оно было открыто
     */
    public void toggleMenus() {
        // During a fade-out the view is still VISIBLE, so a toggle then starts another hide rather
        // than a show; INVISIBLE counts as hidden.
        boolean isVisible = getVisibility() == VISIBLE;
        setMenuVisible(!isVisible);
    }

    /**
     * Проверяет, есть ли в меню элементы
     */
    public boolean isEmpty() {
        return menuActionLayout.getChildCount() == 0;
    }

    /**
     * Показывает сообщение-вопрос
     *
     * @param iconId     идентификатор ресурса иконки вопроса
     * @param titleId    идентификатор ресурса заголовка
     * @param text1Id    идентификатор ресурса текста
     * @param text2Id    идентификатор ресурса второго текста
     * @param runnable   исполняемое действие после подтверждения
     * @param thenHide   скрывать или нет меню после показа вопроса
     */
    public void showQuestion(int iconId, int titleId, int text1Id, int text2Id, final Runnable runnable, final boolean thenHide) {
        // An id of 0 means absent: the title falls back to the taborRu string, and the texts
        // become null.
        final String title = (titleId == 0) ? getContext().getString(R.string.taborRu) : getContext().getString(titleId);
        final String text1 = (text1Id != 0) ? getContext().getString(text1Id) : null;
        final String text2 = (text2Id != 0) ? getContext().getString(text2Id) : null;
        // The Runnable is handed to the dialog as its callback and is not run here; the lambda
        // returns null because the callback type has a return value.
        QuestionDialogFragment.createDialog(getContext(), iconId, title, text1, text2, () -> {
            runnable.run();
            return null;
        }).show();
        // Hiding starts right after the dialog is shown, without waiting for an answer.
        if (thenHide) {
            hideMenus();
        }
    }

    /**
     * Показывает меню
     */
    private void showMenus() {
        this.startAnimation(makeShowAnimation(this));
    }

    /**
     * Скрывает меню
     */
    private void hideMenus() {
        this.startAnimation(makeHideAnimation(this));
    }

    /**
     * Создаёт анимацию для отображения вьюшки
     *
     * @param view вьюшка
     * @return анимация
     */
    private Animation makeShowAnimation(View view) {
        // Made VISIBLE before the fade starts, because an animation on a GONE view is not drawn.
        view.setVisibility(VISIBLE);
        final Animation fadeAnimation = new AlphaAnimation(0, 1);
        // With factor 1.0, alpha follows t squared, so at 125ms the menu is at alpha 0.25.
        fadeAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
        fadeAnimation.setDuration(250);
        return fadeAnimation;
    }

    /**
     * Создаёт анимацию для скрытия вьюшки
     *
     * @param view вьюшка
     * @return анимация
     */
    private Animation makeHideAnimation(final View view) {
        final Animation fadeAnimation = new AlphaAnimation(1, 0);
        // The decelerating curve 1-(1-t)² on a 1-to-0 fade gives alpha 1-0.75 = 0.25 at 125ms.
        fadeAnimation.setInterpolator(new DecelerateInterpolator(1.0f));
        fadeAnimation.setDuration(250);
        fadeAnimation.setAnimationListener(new GoneOnAnimationStop(view));
        return fadeAnimation;
    }

    private final OnClickListener hideOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            hideMenus();
        }
    };

    private class GoneOnAnimationStop implements Animation.AnimationListener {
        private final View view;

        private GoneOnAnimationStop(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // With no fillAfter, the view returns to full alpha once the fade ends; setting GONE
            // hides it and frees its layout space.
            view.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
