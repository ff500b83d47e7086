// Stand-in for androidx.databinding.DataBindingUtil under its shortened name b.m.e_2; b is the
// default binding component (sDefaultComponent), which this app never sets.
package b.m;

import androidx.databinding.DataBindingUtil;

public class e_2 extends DataBindingUtil {
    public static d_2 b;
}
