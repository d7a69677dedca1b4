/*
 * Shows an array of strings as a single-choice list: getView highlights the row at the selected
 * position, un-highlights every other bound row and remembers the highlighted row view.
 * selectedPosition starts at 0, so the first row is highlighted until setSelectedPosition changes
 * it; a change shows on rows bound afterwards.
 */
package fr.valsazo.android.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.valsazo.android.app.R;

public final class SelectableStringAdapter extends BaseAdapter
{
	
    private LayoutInflater _inflater;
    private String[]       _items;
    /**
     * Last row view bound at the selected position; null until that row is first bound.
     */
    private View           _selectedView;
    private int            selectedPosition;

    public SelectableStringAdapter(Context context, String[] items)
    {

        _inflater = LayoutInflater.from(context);
        _items    = items;

    }

    /**
     * The view must contain a TextView with id label, whose background is set to a fixed RGB
     * color; unhighlight resets the same view to black.
     */
    public static void highlight(View view)
    {

    	((TextView) view.findViewById(R.id.label)).setBackgroundColor(Color.rgb(82, 129, 186));

    }

    public static void unhighlight(View view)
    {

    	((TextView) view.findViewById(R.id.label)).setBackgroundColor(Color.BLACK);

    }

    public final View getSelectedView()
    {

    	return _selectedView;
    	
    }

    public final void setSelectedPosition(int selectedPosition)
    {
    
        this.selectedPosition = selectedPosition;
        
    }

    @Override
    public final int getCount()
    {
    
        return _items.length;
        
    }

    @Override
    public final Object getItem(int position)
    {
    
        return _items[position];
        
    }

    @Override
    public final long getItemId(int position)
    {
    
        return position;
        
    }

    @Override
    public final boolean isEnabled(int position)
    {
    
        return true;
        
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    
        LabelViewHolder holder;

        if (convertView == null)
        {
        
            holder          = new LabelViewHolder();
            convertView     = _inflater.inflate(R.layout.item_selection, null);
            holder.label    = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
            
        }
        else
        {
        
            holder = (LabelViewHolder) convertView.getTag();
            
        }
        
        holder.label.setText((String) this.getItem(position));
        // Both branches set the background, because a recycled view may still carry the highlight
        // of the position it showed before.
        if (this.selectedPosition == position)
        {
        
        	SelectableStringAdapter.highlight(convertView);
            _selectedView = convertView;
            
        }
        else
        {
        
        	SelectableStringAdapter.unhighlight(convertView);
            
        }

        return convertView;
        
    }
    
}
