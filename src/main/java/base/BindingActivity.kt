package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.DataBinderMapper
import databinding.LayoutBinding

/**
 * Activity whose content is the layout [layoutId], bound to its views once the activity is
 * created. [binding] is set by onCreate and read after it.
 */
abstract class BindingActivity : AppCompatActivity() {

    abstract val layoutId: Int

    lateinit var binding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBinderMapper.setContentView(this, layoutId)
    }
}
