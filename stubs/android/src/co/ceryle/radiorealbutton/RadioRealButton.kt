// Stand-in for co.ceryle:RadioRealButton (RadioRealButton), which no Maven repository here serves.
// A plain TextView: StoreAlbumSelectActivity only sets its colours and reads its id.
package co.ceryle.radiorealbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class RadioRealButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
