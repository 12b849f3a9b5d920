/*
 * Shows one icon per SocialNetwork entry, in declaration order. Tapping an icon first runs that
 * entry's analytics hook and then opens its URL. The Facebook entry goes through an ACTION_VIEW
 * intent whose URI is chosen by getFacebookURL. Every other entry opens in a Custom Tab launched
 * from the hosting Activity.
 */
package adapters

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.R
import com.elrerel.utils.SocialNetwork

class SocialGridAdapter(private val context : Activity) : RecyclerView.Adapter<SocialGridAdapter.ViewHolder>()
{
    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        val icon = itemView.findViewById<ImageView>(R.id.ivIcon)
    }

    override fun getItemCount(): Int
    {
        // The row count follows the enum, so adding an entry adds a cell automatically.
        return SocialNetwork.entries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val network = SocialNetwork.entries[position]
        holder.icon.setImageResource(network.iconRes)
        holder.icon.setOnClickListener {
            network.analytics()

            // Only the FACEBOOK entry may be routed to the native app.
            if(network == SocialNetwork.FACEBOOK) {
                context.startActivity(Intent(Intent.ACTION_VIEW, getFacebookURL(context.packageManager, network.url)))
            } else {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(context, Uri.parse(network.url))
            }
        }
    }

    // Opens the page in the Facebook app when it is installed and enabled, otherwise in the browser
    private fun getFacebookURL(pm : PackageManager, url : String) : Uri
    {
        return try {
            // Throws NameNotFoundException when the package is absent, which falls through to the
            // plain web URL below.
            val info = pm.getApplicationInfo("com.facebook.katana", 0)
            if (info.enabled)
                // The page URL is embedded as-is in the app's href parameter.
                Uri.parse("fb://facewebmodal/f?href=$url")
            else
                Uri.parse(url)
        } catch (e: PackageManager.NameNotFoundException)
        {
            Uri.parse(url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates without attaching, because the RecyclerView adds the row itself.
        return ViewHolder(inflater.inflate(R.layout.item_follow_social, parent, false))
    }
}
