/*
 * Shows the puzzles of one spec as swipeable pages, one page per index, and opens at the index of
 * the PuzzleId passed under the extra key "id". onCreate restores that id from saved state or from
 * the intent, builds the pager, jumps to the start page and tells the service which puzzle is
 * current, then updates the service on every page selection. Bus events drive the rest: home
 * finishes the activity, next advances one page, a theme change restarts at the current page, and
 * zoom start and end switch paging off and on.
 */
package com.rallatia.skyscrapers.puzzle;

import com.google.common.base.Preconditions;
import com.google.common.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallatia.skyscrapers.R;

import events.HomeRequestedEvent;
import events.NextPuzzleRequestedEvent;
import events.ThemeChangedEvent;

import app.theme.ThemeManager;

import app.ui.BaseActivity;
import app.ui.PageChangeListener;


/**
 * Activity used for viewing puzzles.
 */
public class PuzzleActivity extends BaseActivity {

    private Toolbar toolbar;
    private CustomViewPager viewPager;
    private PuzzlePagerAdapter pagerAdapter;
    private PuzzleId puzzleId;

    public static void start(Activity context, PuzzleId puzzleId) {
        final Intent starter = new Intent(context, PuzzleActivity.class);
        starter.putExtra("id", puzzleId);
        // FLAG_ACTIVITY_FORWARD_RESULT hands any result the new activity sets to the caller's own
        // caller, so a restart from here keeps a pending result request intact.
        starter.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(starter);
    }

    public static void startForResult(Activity context, PuzzleId puzzleId, int result) {
        final Intent starter = new Intent(context, PuzzleActivity.class);
        starter.putExtra("id", puzzleId);
        // The result argument serves as the request code that the caller's onActivityResult
        // receives.
        context.startActivityForResult(starter, result);
    }

    @Override
    protected void onFirstPostResume() {
        super.onFirstPostResume();
        // Puzzle ids count from 0, so the announcement adds 1; id 0 is read out as puzzle 1.
        sendAccessibilityAnnouncement(getString(
                R.string.a11y_puzzle_opened, puzzleId.getId() + 1));
    }

    @Subscribe
    public void onHomeRequested(HomeRequestedEvent event) {
        finish();
    }

    @Subscribe
    public void onNextPuzzleRequested(NextPuzzleRequestedEvent nextPuzzleRequestedEvent) {
        // On the last page, index 24 of 25, the request is ignored rather than moving past the
        // end.
        if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    @Subscribe
    public void onThemeChanged(ThemeChangedEvent event) {
        final int position = viewPager.getCurrentItem();
        // Reopens on the page now shown rather than the one first opened, and the fresh instance
        // reads the new theme in attachBaseContext; a pager moved from page 2 to page 6 reopens at
        // 6.
        PuzzleActivity.start(
                this, PuzzleId.create(puzzleId.getPuzzleSpec(), position));
        finish();
    }

    /** A dark theme takes the night resources, so the board and the pickers match its background. */
    @Override
    protected void attachBaseContext(Context newBase) {
        boolean dark = ThemeManager.getCurrent().isDark();
        getDelegate().setLocalNightMode(dark
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        if (dark) {
            // The screen's own resources carry night, so the application's stay as they are.
            Configuration night = new Configuration(newBase.getResources().getConfiguration());
            // Replaces only the night bits of uiMode and keeps the rest, such as the UI type bits.
            night.uiMode = Configuration.UI_MODE_NIGHT_YES
                    | (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
            newBase = newBase.createConfigurationContext(night);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A saved id takes precedence over the launching intent; both use the key "id".
        puzzleId = savedInstanceState != null ? savedInstanceState.getParcelable("id") :
                getIntent().getParcelableExtra("id");
        Preconditions.checkNotNull(puzzleId);

        // Page positions and puzzle ids coincide, so id 7 opens on page 7.
        final int startPage = puzzleId.getId();

        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new PuzzlePagerAdapter(puzzleId.getPuzzleSpec());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            // i is the pager position of the page now shown.
            @Override
            public void onPageSelected(int i) {
                // Rebuilds the id from the original spec and the new position; the puzzleId field
                // is not changed here.
                final PuzzleId id = PuzzleId.create(puzzleId.getPuzzleSpec(), i);
                ServiceHolder.getService().setCurrentPuzzle(id);
            }
        });


        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(startPage, false);

        // Recorded directly as well, so the service holds the opened puzzle whether or not the
        // jump above notified the listener.
        ServiceHolder.getService().setCurrentPuzzle(puzzleId);

        ThemeManager.getCurrent().setBackground((ImageView) findViewById(R.id.puzzle_background_image));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("id", puzzleId);
    }

    @Subscribe
    public void onZoomEnd(ZoomEndEvent puzzleZoomEndEvent) {
        viewPager.setPagingEnabled(true);
    }

    @Subscribe
    public void onZoomStart(ZoomStartEvent puzzleZoomStartEvent) {
        viewPager.setPagingEnabled(false);
    }

    /**
     * Caches one fragment per position, so this adapter creates each page's PuzzleFragment at most
     * once.
     */
    private final class PuzzlePagerAdapter extends FragmentPagerAdapter {

        private final PuzzleSpec spec;
        private final int pageCount;
        private final PuzzleFragment[] fragments;

        PuzzlePagerAdapter(PuzzleSpec puzzleSpec) {
            super(PuzzleActivity.this.getSupportFragmentManager());
            spec = puzzleSpec;
            // Always 25 pages, whatever the spec.
            pageCount = PuzzleSpec.getMaxPuzzleCount(spec);
            fragments = new PuzzleFragment[pageCount];
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int i) {
            if (fragments[i] == null) {
                fragments[i] = PuzzleFragment.newInstance(PuzzleId.create(spec, i));
            }
            return fragments[i];
        }
    }
}
