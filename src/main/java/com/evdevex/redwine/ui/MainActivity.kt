/*
 * Main tab screen where a radio group picks one of four MainHomeFragment pages. Each selection
 * also posts the tab's tag index paired with 1 to MainViewModel's refreshHome. The intent's
 * "index" extra is matched against button tags to choose the first tab and the tab after
 * onNewIntent. On creation it requests version info, which onVersion hands to UpVersionUtils.
 */
package com.evdevex.redwine.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.evdevex.redwine.R
import com.evdevex.redwine.bean.VersionInfo
import com.evdevex.redwine.databinding.ActivityMainBinding
import com.evdevex.redwine.di.component.ActivityComponent
import com.evdevex.redwine.ui.MainPresenter.MainView
import com.evdevex.redwine.ui.base.BaseActivity
import com.evdevex.redwine.utils.MainViewModel
import com.evdevex.redwine.utils.UpVersionUtils

class MainActivity : BaseActivity<MainPresenter, MainView>(), RadioGroup.OnCheckedChangeListener, MainView {
    /**
     * onCheckedChanged indexes this list by the radio group's child position, so the add order
     * must match the order of the buttons in the layout.
     */
    private val fragments = mutableListOf<Fragment>()
    private lateinit var binding: ActivityMainBinding
    private lateinit var toast: Toast
    private lateinit var mainViewModel: MainViewModel

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        toast = Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT)
        binding.mainRadioGroup.setOnCheckedChangeListener(this)

        // Each button's tag must parse as an Int, or toInt throws here and in onCheckedChanged.
        fragments.add(MainHomeFragment.newInstance(binding.radioHome.tag.toString().toInt(), "http://m.shop.example/"))
        fragments.add(MainHomeFragment.newInstance(binding.radioClassify.tag.toString().toInt(), "http://m.shop.example/home/goods/cate"))
        fragments.add(MainHomeFragment.newInstance(binding.radioCar.tag.toString().toInt(), "http://m.shop.example/home/order/cart"))
        fragments.add(MainHomeFragment.newInstance(binding.radioMy.tag.toString().toInt(), "http://m.shop.example/home/ucenter/index"))
        // Assigned before the tab click that follows, because performClick on a radio button runs
        // onCheckedChanged at once, and that writes to this field. A missing or unmatched index
        // extra makes findViewWithTag return null, so the home button is clicked.
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        (binding.mainRadioGroup.findViewWithTag<View>(intent.getStringExtra("index")) ?: binding.radioHome).performClick()
        mPresenter.getVersion()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            if (checkedId != child.id) continue
            showFragment(fragments, R.id.fragment_attach_layout, i)
            val index = child.tag.toString().toInt()
            // For example, a button tagged 3 at position 3 shows fragments[3] and posts the pair
            // (3, 1).
            mainViewModel.refreshHome.value = index to 1
            break
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        val tag = intent.getStringExtra("index")
        for (index in 0 until binding.mainRadioGroup.childCount) {
            val childAt = binding.mainRadioGroup.getChildAt(index)
            // A null or unmatched extra selects nothing and leaves the current tab.
            if (TextUtils.equals(childAt.tag.toString(), tag)) {
                binding.mainRadioGroup.getChildAt(index).performClick()
                break
            }
        }
    }

    override fun onVersion(toast: Boolean, data: VersionInfo?) {
        UpVersionUtils.upVersion(this, data, toast)
    }

    override fun onBackPressed() {
        val view = toast.view
        // A second back press while the exit toast is still visible falls through to the default
        // back handling.
        if (view.parent == null) toast.show() else super.onBackPressed()
    }
}
