// Stand-in for com.google.android.material.tabs.TabLayoutMediator under its shortened name; the
// work is done in TabLayoutMediator.
package d.c.a.b.k0;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.viewpager2.widget.ViewPager2;

public class c_2 extends TabLayoutMediator {

    public c_2(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        super(tabLayout, viewPager, strategy);
    }
}
