/*
 * Shows a screen of two vertical lists whose adapters come from a RegionPresenter. The bottom list
 * holds the regions and the top list holds the districts of the selected region. The presenter is
 * built in onViewCreated, which also starts the first load of service regions. onResume asks for
 * the regions again, and onPause puts both lists back at their start.
 */
package app.region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GuidelineListBinding

class InquiryFragment : Fragment() {
    private lateinit var binding: GuidelineListBinding
    private var presenter: RegionPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuidelineListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Runs before super.onPause so the lists are scrolled to the top and the first region is
        // selected again while the views are still bound.
        presenter?.resetScroll(binding.listBottom, binding.listTop)
        super.onPause()
    }

    override fun onResume() {
        presenter?.loadServiceRegions()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter stays null until the view exists, which is why the lifecycle methods call
        // it with ?.; each new presenter creates its own repository and its own adapters.
        presenter = RegionPresenter()

        binding.listBottom.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = presenter?.getItemAdapter(requireActivity())
        }
        binding.listTop.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = presenter?.getDistrictAdapter(requireActivity())
        }
        presenter?.loadServiceRegions()
    }
}
