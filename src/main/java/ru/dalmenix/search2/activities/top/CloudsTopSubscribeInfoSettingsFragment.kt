/*
 * Fragment that only inflates its view binding and returns the root LinearLayout; it holds no
 * other logic.
 */
package ru.dalmenix.search2.activities.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import ru.dalmenix.search.databinding.CloudsTopSubscribeInfoSettingsFragmentBinding

class CloudsTopSubscribeInfoSettingsFragment : Fragment() {

    private lateinit var binding: CloudsTopSubscribeInfoSettingsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = CloudsTopSubscribeInfoSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
