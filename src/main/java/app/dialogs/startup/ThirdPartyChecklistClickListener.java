/*
 * Shows the third-party SDK checklist in a web page screen. It loads a base HTML asset and, if an
 * optional merge JSON asset exists, builds one HTML block per listed entry. It then swaps those
 * blocks in for a placeholder and starts SmartFragmentActivity hosting WebPageFragment with the
 * finished HTML.
 */
package app.dialogs.startup;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.WebPageFragment;
import app.util.AssetReader;

public final class ThirdPartyChecklistClickListener implements View.OnClickListener {
    public final SettingsFragment.CommonSettingsFragment host;

    public ThirdPartyChecklistClickListener(SettingsFragment.CommonSettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = host;
        Objects.requireNonNull(fragment);
        // The intent targets SmartFragmentActivity, and the class-name extra selects
        // WebPageFragment as its content.
        Intent cursor = new Intent(fragment.requireActivity(), SmartFragmentActivity.class);
        cursor.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
        // The base page must contain the @append_to_third_party_checklist placeholder for any
        // merged rows to appear.
        String content = AssetReader.readAsset(fragment.requireContext(), "smartapp/smartapp_ixlaria_third_party_checklist.html");
        StringBuilder builder = new StringBuilder();
        // Without the merge file the builder stays empty, so the placeholder is replaced with
        // nothing.
        if (AssetReader.exists(fragment.requireContext(), "third_party_checklist_merge.json")) {
            try {
                String json = AssetReader.readAsset(fragment.requireContext(), "third_party_checklist_merge.json");
                JSONObject root = new JSONObject(json);
                // Expected shape:
                // {"append_to_third_party_checklist":[{"sdk_name":...,"official_link":...}, ...]}.
                // Each object needs all seven keys read below.
                if (root.has("append_to_third_party_checklist")) {
                    JSONArray array = root.getJSONArray("append_to_third_party_checklist");
                    for (int index = 0; index < array.length(); ++index) {
                        JSONObject appendedItem = array.getJSONObject(index);
                        // Each entry becomes a bold paragraph with the SDK name, followed by a
                        // list of six labelled items. The specifiers take the arguments in order,
                        // and the width of one never truncates a value.
                        String row = String.format("<p><strong>%1s</strong></p>"
                                        + "<ul>"
                                        + "<li>用户信息：%2s</li>"
                                        + "<li>使用目的：%3s</li>"
                                        + "<li>使用场景：%4s</li>"
                                        + "<li>第三方主体：<strong>%5s</strong></li>"
                                        + "<li>收集方式：%6s</li>"
                                        + "<li>相关链接：%7s</li>"
                                        + "</ul>",
                                appendedItem.getString("sdk_name"),
                                appendedItem.getString("use_personal_info"),
                                appendedItem.getString("purpose_of_usage"),
                                appendedItem.getString("scenes_of_usage"),
                                appendedItem.getString("use_permission"),
                                appendedItem.getString("collect_method"),
                                appendedItem.getString("official_link")
                        );
                        // Rows are appended in array order. If a later entry fails, the catch
                        // below keeps the rows built so far and drops the rest.
                        builder.append(row);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Every occurrence of the placeholder is replaced with the joined rows.
        content = content.replace("@append_to_third_party_checklist", builder.toString());
        // The finished HTML travels as the "extra_data" string extra.
        cursor.putExtra("extra_data", content);
        fragment.requireActivity().startActivity(cursor);
    }
}
