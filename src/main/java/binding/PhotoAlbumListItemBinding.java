package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.widgets.TaborImageView;

/**
 * The views of one album row (photo_album_list_item_layout): preview, title, photo count and
 * date. The album adapter looks them up and hands them over.
 */
public final class PhotoAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TaborRelativeDateTimeView date;

  @NonNull
  public final TaborImageView image;

  @NonNull
  public final TextView title;

  public PhotoAlbumListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TaborRelativeDateTimeView date, @NonNull TaborImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
