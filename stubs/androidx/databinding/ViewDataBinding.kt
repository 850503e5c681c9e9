// Stand-in for the data binding runtime's ViewDataBinding, which no registry here serves: it holds just the
// root view of an inflated layout, the one member this library calls.
package androidx.databinding

import android.view.View

/**
 * Holds only the root view; the real class also runs and schedules bindings.
 */
abstract class ViewDataBinding(val root: View)
