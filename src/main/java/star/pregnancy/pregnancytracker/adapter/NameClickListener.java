/*
 * Click handler for a name row's subname text. Only when the adapter's locale string is exactly
 * ru_RU does it open StarShowNames with the item's name and link as extras; under any other locale
 * the click does nothing.
 */
package star.pregnancy.pregnancytracker.adapter;

import android.content.Intent;
import android.view.View;

import star.pregnancy.pregnancytracker.NameItem;
import star.pregnancy.pregnancytracker.StarShowNames;

class NameClickListener implements View.OnClickListener {
	final NameListAdapter adapter;
	private final int position;

	NameClickListener(NameListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (this.adapter.locale.toString().equals("ru_RU")) {
			Intent intent = new Intent();
			intent.setClass(this.adapter.context, StarShowNames.class);
			intent.putExtra("name", ((NameItem) this.adapter.items.get(this.position)).name);
			intent.putExtra("link", ((NameItem) this.adapter.items.get(this.position)).link);
			this.adapter.context.startActivity(intent);
		}

	}
}
