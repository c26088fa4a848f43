/*
 * Builds a three-column grid from the level-one category that newInstance put in the arguments,
 * with one cell per child. Each cell shows the child's name and an image, hidden when the url is
 * empty, and a tap starts a search with the child's name as the word. onCreateView reads both
 * arguments back and casts level1 directly, so the fragment must be made through newInstance.
 */
package com.ralrenix.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralrenix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.ralrenix.shoppingguide.util.intent.SearchIntentUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the category tab: the level-two categories of one level-one category, by name and
 * image; tapping one searches for its name.
 */
public class CategoryLevel2Fg extends Fragment {

    /**
     * The values go in a Bundle rather than in fields so the system can recreate the fragment with
     * them. CategoryLevel1 travels as a Serializable, which is why it and its children implement
     * that interface.
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel1 level1, String from) {
        Bundle args = new Bundle();
        args.putSerializable("level1", level1);
        args.putString("from", from);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CategoryLevel1 level1 = (CategoryLevel1) getArguments().getSerializable("level1");
        // Built once per view and captured by every cell's click, so all searches from this page
        // carry the same key, made from the from argument and the level-one name.
        final String statKey = EventReporter.buildStatKey(false, getArguments().getString("from"), level1.getName());
        // A null children list becomes an empty one, so the grid shows no cells instead of failing
        // in getItemCount.
        final List<CategoryLevel1.CategoryLevel2> children = level1.getChildren() == null
                ? new ArrayList<CategoryLevel1.CategoryLevel2>() : level1.getChildren();
        // The layout's root is itself the RecyclerView. attachToRoot is false because the fragment
        // manager adds the returned view to container.
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return children.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // A bare anonymous ViewHolder is enough because binding looks its views up with
                // findViewById on every bind instead of caching them.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_category_level2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final CategoryLevel1.CategoryLevel2 child = children.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_category_level2)).setText(child.getName());
                ImageView image = (ImageView) holder.itemView.findViewById(R.id.img_category_level2);
                // Visibility is set both ways on every bind because a recycled cell keeps the
                // previous child's state. A null or empty url hides the image and skips the load.
                image.setVisibility(TextUtils.isEmpty(child.getImage()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(child.getImage())) {
                    // Glide is tied to this fragment, so its loads follow the fragment's
                    // lifecycle.
                    Glide.with(CategoryLevel2Fg.this).load(child.getImage()).into(image);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The search word is a fresh Goods_Search_Hot_New with only its name set,
                        // taken from the tapped child.
                        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                        word.setName(child.getName());
                        SearchIntentUtil.startSearch(getActivity(), "intent_search_from_normal_start", statKey, word);
                    }
                });
            }
        });
        return recycler;
    }
}
