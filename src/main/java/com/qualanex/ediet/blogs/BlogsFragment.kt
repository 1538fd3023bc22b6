/*
 * Loads the artefact feed for one type from the server into a vertical list and routes each tap by
 * the item's type. newInstance stores the type in the arguments, and onCreateView builds the
 * adapter over this fragment's own list, attaches it and calls fetchData. fetchData shows a
 * loading dialog, refills that same list from the JSON reply and refreshes the adapter. The click
 * handler reads list[position], so it relies on the adapter showing this very list.
 */
package com.qualanex.ediet.blogs

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.bottomtabs.Urls
import com.qualanex.ediet.databinding.FragmentBlogsBinding
import org.json.JSONObject

/**
 * The health feed: artefacts of the type given to newInstance ("0", the default, for all types).
 * Videos open in the player, everything else in the detail screen.
 */
class BlogsFragment : Fragment() {

    lateinit var binding: FragmentBlogsBinding
    /**
     * Shared with the adapter by reference: fetchData clears and refills it in place, and the
     * adapter shows the new rows once notifyDataSetChanged runs.
     */
    private val list = ArrayList<BlogsModel>()
    private lateinit var adapter: BlogsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBlogsBinding.inflate(inflater, container, false)
        // The tapped image view becomes the shared element of the scene transition into the detail
        // screen, matched by its transition name.
        adapter = BlogsAdapter(list, requireActivity()) { image, title, position ->
            val model = list[position]
            // Type "2" is a video, whose link holds the YouTube id that the player screen reads
            // from its "video" extra.
            if (model.type == "2") {
                startActivity(Intent(activity, YoutubePlayActivity::class.java).putExtra("video", model.link))
            } else {
                val intent = Intent(activity, BlogDetailsActivity::class.java)
                intent.putExtra("id", model.id)
                // The detail screen receives the item's type under the key "flag" next to its id.
                intent.putExtra("flag", model.type)
                val options = ActivityOptions.makeSceneTransitionAnimation(requireActivity(), Pair.create(image, image.transitionName))
                startActivity(intent, options.toBundle())
            }
        }
        binding.blogsRe.layoutManager = LinearLayoutManager(activity)
        binding.blogsRe.adapter = adapter
        // Without arguments, as with a plain constructor call, the feed asks for type "0", which
        // covers all types.
        fetchData(arguments?.getString(ARG_TYPE) ?: "0")
        return binding.root
    }

    private fun fetchData(type: String) {
        val dialog = Tools.getDialog("Loading...", requireActivity())
        dialog.show()
        NetworkManager.getInstance(activity).sendGetRequest(Urls.getReadingLinks + "?artefactType=" + type, activity, object : NetworkManager.OnAPIResponse {
            override fun onResponse(res: String) {
                dialog.dismiss()
                try {
                    val jsonObject = JSONObject(res)
                    // Only a reply with res equal to 1 replaces the rows; any other value keeps
                    // the old rows and only updates the empty-state view below.
                    if (jsonObject.getInt("res") == 1) {
                        val array = jsonObject.getJSONArray("data")
                        list.clear()
                        for (i in 0 until array.length()) {
                            val obj = array.getJSONObject(i)
                            val model = BlogsModel(
                                "" + obj.optString("id"), obj.getString("title"), obj.getString("link"),
                                obj.optString("imagelink"), obj.getString("author"),
                                obj.optString("description", ""), ArrayList<String>()
                            )
                            // Items without their own type take the requested one, so in a feed
                            // requested as "2" every untyped item is handled as a video.
                            model.type = obj.optString("type", type)
                            // A video's link is its YouTube id, and its thumbnail comes from it.
                            if (model.type == "2") model.imageLink = "http://i3.ytimg.com/vi/" + model.link + "/hqdefault.jpg"
                            list.add(model)
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // The empty state is shown whenever the list ends up with no rows, for example
                    // after a res 1 reply whose data array is empty.
                    binding.noData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A missing title, link or author makes getString throw, which ends the parse
                    // here and shows the empty-state view.
                    binding.noData.visibility = View.VISIBLE
                }
            }

            override fun onError() {
                dialog.dismiss()
                binding.noData.visibility = View.VISIBLE
                Tools.initNetworkErrorToast(activity)
            }
        })
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * The type is kept in the arguments so it can be read back when the view is created, also
         * after the system recreates the fragment.
         */
        fun newInstance(type: String): BlogsFragment {
            val fragment = BlogsFragment()
            fragment.arguments = Bundle().apply { putString(ARG_TYPE, type) }
            return fragment
        }
    }
}
