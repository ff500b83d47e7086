// Stand-in for androidx.databinding.DataBindingComponent under its shortened name b.m.d_2.
package b.m;

import androidx.databinding.DataBindingComponent;

public interface d_2 extends DataBindingComponent {
}
