// Stand-in for androidx.lifecycle.ViewModelProvider.OnRequeryFactory (shortened): a(b0) =
// onRequery, told when a stored model is handed out again.
package b.p;

public interface g0 {

    void a(b0 viewModel);
}
