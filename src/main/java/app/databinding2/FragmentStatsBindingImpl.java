/*
 * Fills the stats screen: the header, a users card, scan and test detail cards and an empty state,
 * all as included bindings found by mapBindings. mDirtyFlags uses bit 64 for a full refresh and
 * bit 32 for a new Stats value, and invalidateAll and setStats set them and request a rebind.
 * executeBindings takes and clears the mask under the lock and formats the seven counts when
 * either bit is set. It writes fixed titles and colours only on a full refresh, pushes the counts
 * to the cards, then calls b() on each included binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenix.spreadit.R;
import com.normenix.spreadit.Spreadit;

import app.cache.model.Stats;

public class FragmentStatsBindingImpl extends FragmentStatsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    public final CoordinatorLayout mboundView0;
    public final ToolbarBinding headerBinding;

    // variables
    public long mDirtyFlags = -1L;

    static {
        // Eight slots: the root (0) includes l_header at 2 and l_empty at 6. The ConstraintLayout
        // in slot 1 includes l_stat at 3 and two l_stat_details at 4 and 5. The loading_v view is
        // slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"l_header", "l_empty"}, new int[]{2, 6},
                new int[]{R.layout.l_header, R.layout.l_empty});
        sIncludes.setIncludes(1, new String[]{
                        "l_stat",
                        "l_stat_details",
                        "l_stat_details"
                },
                new int[]{3, 4, 5},
                new int[]{
                        R.layout.l_stat,
                        R.layout.l_stat_details,
                        R.layout.l_stat_details
                });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_v, 7);
    }

    public FragmentStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private FragmentStatsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 3 becomes the users card, 4 the scans card and 5 the tests card, and these
        // positions decide which card receives which counts in executeBindings.
        super(bindingComponent, root, 4,
                (ButtonsBinding) bindings[6],
                (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[7],
                (CardMoreBinding) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (CardMoreBinding) bindings[5],
                (CardInfoBinding) bindings[3]);
        this.rootLayout.setTag(null);
        this.headerBinding = (ToolbarBinding) bindings[2];
        if (this.headerBinding != null) {
            this.headerBinding.i = this;
        }
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(b.m.g.a_2.dataBinding, this);
        // Replaces the initial -1 mask with 64 only. The first pass still runs both the count
        // block (96 includes 64) and the static block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Each included binding is asked in turn, so a pending change in any card keeps this
        // binding reported as pending.
        if (headerBinding.hasPendingBindings()) return true;
        if (usersStatBinding.hasPendingBindings()) return true;
        if (scansStatBinding.hasPendingBindings()) return true;
        if (testsStatBinding.hasPendingBindings()) return true;
        if (emptyBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 rather than OR-ing drops a pending 32. Nothing is lost, since 64 alone
            // still passes the 96 mask that selects the count block.
            mDirtyFlags = 64L;
        }
        // Every included binding is invalidated too, so a full refresh reaches each card and the
        // empty state.
        headerBinding.invalidateAll();
        usersStatBinding.invalidateAll();
        scansStatBinding.invalidateAll();
        testsStatBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once into a local, so every count in this pass comes from the same
        // Stats object.
        Stats stats = this.stats;
        java.lang.String scansText = null;
        java.lang.String testedText = null;
        java.lang.String locationsText = null;
        java.lang.String positiveText = null;
        java.lang.String totalTestsText = null;
        java.lang.String totalUsersText = null;
        java.lang.String contactsText = null;
        // Mask 96 is 64 | 32, so counts are recomputed on a full refresh or after setStats.
        // Example: setStats leaves 32, so 32 & 96 = 32 runs this block, while 32 & 64 = 0 skips
        // the titles below.
        if ((dirtyFlags & 96L) != 0L) {
            if (stats != null) {
                // each count falls back to its plain value if formatting fails
                try {
                    scansText = Spreadit.numberFormat.format(stats.scans);
                } catch (Exception e) {
                    scansText = String.valueOf(stats.scans);
                }
                try {
                    testedText = Spreadit.numberFormat.format(stats.tested);
                } catch (Exception e) {
                    testedText = String.valueOf(stats.tested);
                }
                try {
                    locationsText = Spreadit.numberFormat.format(stats.locations);
                } catch (Exception e) {
                    locationsText = String.valueOf(stats.locations);
                }
                try {
                    positiveText = Spreadit.numberFormat.format(stats.positive);
                } catch (Exception e) {
                    positiveText = String.valueOf(stats.positive);
                }
                try {
                    totalTestsText = Spreadit.numberFormat.format(stats.totalTests);
                } catch (Exception e) {
                    totalTestsText = String.valueOf(stats.totalTests);
                }
                try {
                    totalUsersText = Spreadit.numberFormat.format(stats.totalUsers);
                } catch (Exception e) {
                    totalUsersText = String.valueOf(stats.totalUsers);
                }
                try {
                    contactsText = Spreadit.numberFormat.format(stats.contacts);
                } catch (Exception e) {
                    contactsText = String.valueOf(stats.contacts);
                }
            }
            // Runs whether or not stats is null, so every text handed to the cards is a non-null
            // String: without stats each count is blank.
            scansText = java.util.Objects.toString(scansText, "");
            testedText = java.util.Objects.toString(testedText, "");
            locationsText = java.util.Objects.toString(locationsText, "");
            positiveText = java.util.Objects.toString(positiveText, "");
            totalTestsText = java.util.Objects.toString(totalTestsText, "");
            totalUsersText = java.util.Objects.toString(totalUsersText, "");
            contactsText = java.util.Objects.toString(contactsText, "");
        }
        // Only a full refresh rewrites titles, subtitles, icons and colours. These come from
        // string, drawable and color resources and never depend on stats.
        if ((dirtyFlags & 64L) != 0L) {

            {
                // empty
                emptyBinding.setLoading(false);
                emptyBinding.setIconRes(R.drawable.ic_stats);
                emptyBinding.setSecondaryText(d.getResources()
                        .getString(R.string.stats_empty_title));


                // scans
                scansStatBinding.setTitleText(d.getResources()
                        .getString(R.string.stats_scans_title));
                scansStatBinding.setSubtitleText(d.getResources()
                        .getString(R.string.stats_location));
                scansStatBinding.setFooterText(d.getResources()
                        .getString(R.string.stats_scans));
                scansStatBinding.setCaptionText(d.getResources()
                        .getString(R.string.stats_contacts));
                // Colour arguments are R.color resource ids handed to the card as ints.
                scansStatBinding.setValueColor(R.color.text);
                scansStatBinding.setHintColor(R.color.contacted);


                // header
                headerBinding.setTitle(d.getResources()
                        .getString(R.string.stats_title));
                headerBinding.setSubtitle(d.getResources()
                        .getString(R.string.stats_subtitle));


                // tests
                testsStatBinding.setTitleText(d.getResources()
                        .getString(R.string.stats_tests_title));
                testsStatBinding.setSubtitleText(d.getResources()
                        .getString(R.string.stats_total_tests));
                testsStatBinding.setFooterText(d.getResources()
                        .getString(R.string.stats_tested));
                testsStatBinding.setCaptionText(d.getResources()
                        .getString(R.string.stats_positive));
                testsStatBinding.setValueColor(R.color.text);
                testsStatBinding.setHintColor(R.color.positive);


                // users
                if (((CardInfoBindingImpl) this.usersStatBinding) == null) throw null;
                usersStatBinding.setTitle(d.getResources()
                        .getString(R.string.stats_users_title));
                usersStatBinding.setSubtitle(d.getResources()
                        .getString(R.string.stats_total_users));
                usersStatBinding.setSubtitleColor(R.color.textSecondary);
                usersStatBinding.setDetailColor(R.color.text);
            }
        }
        if ((dirtyFlags & 96L) != 0L) {
            // scans
            scansStatBinding.setLabelText(locationsText);
            scansStatBinding.setValueText(scansText);
            scansStatBinding.setHintText(contactsText);


            // tests
            testsStatBinding.setLabelText(totalTestsText);
            testsStatBinding.setValueText(testedText);
            testsStatBinding.setHintText(positiveText);


            // users
            usersStatBinding.setDetail(totalUsersText);
        }
        // b() is called on every included binding on each pass, whatever bits were set.
        headerBinding.b();
        usersStatBinding.b();
        scansStatBinding.b();
        testsStatBinding.b();
        emptyBinding.b();
    }

    @Override
    public void setStats(Stats stats) {
        this.stats = stats;
        synchronized (this) {
            // OR keeps a pending 64, so a full refresh queued earlier is not lost.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

}
