/*
 * Composable content lambda with two modes, selected by switch_field. Mode 0 renders the album
 * dialog: it reads AlbumDialog's typeState, draws nothing when that is null, and otherwise builds
 * a DialogData with a title, a message that depends on the type, and three remembered actions. It
 * then shows a FlatDialog InfoDialog and adds a custom message block only for the VOTE type. Any
 * other mode reads od_2 from the composer via qd_2.b and passes a modified copy of its k field,
 * with switch_target as content, to nd_2.a. In both modes, when composer.w returns false, nothing
 * is drawn and P is called.
 */
package app.dialog;

import app.actions.ActionFunction;
import app.actions.ActionFunction2;

import app.auth.ui.TextFormatter;

import app.dialog3.FlatDialogKt;

import dialog.DialogData;
import dialog.DialogVariant;

import en.n_2;

import app.sheet.mc_2;
import app.sheet.nd_2;
import app.sheet.od_2;
import app.sheet.qd_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mint.dating.R;

import androidx.compose.runtime.o_2;

import s3.c3_2;

public final class PhotoAddDialogContent implements n_2 {
    public final int switch_field;
    public final Object switch_target;

    public PhotoAddDialogContent(int i, Object o1) {
        this.switch_field = i;
        this.switch_target = o1;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        if (this.switch_field != 0) {
            int intValue = ((Integer) arg2).intValue();
            o_2 composer = (o_2) arg1;
            // arg2 is a flags int, and composer.w receives bit 0 and whether bits 0-1 differ from
            // 2. For example, flags 2 gives w(0, false) and flags 3 gives w(1, true).
            if (composer.w(1 & intValue, (intValue & 3) != 2)) {
                od_2 od2Var = (od_2) composer.r(qd_2.b);
                nd_2.a(c3_2.a(od2Var.k, 0L, 0L, null, null, null, 0L, 3, 0L, null, null, 16744447), (n_2) this.switch_target, composer, 0);
            } else {
                composer.P();
            }
            return Unit.INSTANCE;
        }
        AlbumDialog albumDialog = (AlbumDialog) this.switch_target;
        o_2 composer2 = (o_2) arg1;
        int intValue2 = ((Integer) arg2).intValue();
        AlbumDialog.AlbumDialogFactory albumDialogFactory = AlbumDialog.factory;
        if (composer2.w(1 & intValue2, (intValue2 & 3) != 2)) {
            AlbumDialog.AlbumDialogType value = (AlbumDialog.AlbumDialogType) albumDialog.typeState.getValue();
            // A null type emits only an empty Y/S group, so no dialog is shown until typeState
            // holds a value.
            if (value == null) {
                composer2.Y(1289147331);
                composer2.S();
            } else {
                composer2.Y(1289147332);
                String string = albumDialog.getString(R.string.photo_add_dialog_title);
                // The message depends on the enum ordinal. Ordinals 0 and 1 pick the photo or
                // album string, 2 leaves str null inside an empty group, and any other ordinal
                // throws via mc_2.b.
                int ordinal = value.ordinal();
                String str = null;
                if (ordinal == 0) {
                    str = TextFormatter.formatLabel(composer2, -102227133, R.string.photo_add_dialog_photo_message, composer2);
                } else if (ordinal == 1) {
                    str = TextFormatter.formatLabel(composer2, -102224125, R.string.photo_add_dialog_album_message, composer2);
                } else if (ordinal != 2) {
                    throw mc_2.b(-102229931, composer2);
                } else {
                    composer2.Y(1125881937);
                    composer2.S();
                }
                String string2 = f8.a1_2.c(R.string.photo_add_dialog_done_label, composer2);
                String string3 = f8.a1_2.c(R.string.base_buy_vip, composer2);
                // Each action follows the same caching step: a new object is built only when
                // composer.I(albumDialog) is true or G returned o_2.a_2.a, and it is then stored
                // with x. Otherwise the stored object is reused.
                boolean I = composer2.I(albumDialog);
                Object G = composer2.G();
                if (I || G == o_2.a_2.a) {
                    // The first action is a reference to AlbumDialog.dismiss and becomes the
                    // dialog's first Function0.
                    G = new AlbumDialog.DialogDismissAction(0, albumDialog, AlbumDialog.class, "dismiss", "dismiss()V", 0);
                    composer2.x(G);
                }
                final Integer num = R.drawable.pic_camera;
                final Function0 function0 = (Function0) G;
                boolean I2 = composer2.I(albumDialog);
                Object G2 = composer2.G();
                if (I2 || G2 == o_2.a_2.a) {
                    G2 = new ActionFunction(2, albumDialog);
                    composer2.x(G2);
                }
                final Function0 function02 = (Function0) G2;
                boolean I3 = composer2.I(albumDialog);
                Object G3 = composer2.G();
                if (I3 || G3 == o_2.a_2.a) {
                    G3 = new ActionFunction2(1, albumDialog);
                    composer2.x(G3);
                }
                // In argument order, DialogData gets the title, the message, the camera drawable,
                // the dismiss action, the done label with ActionFunction(2), and the buy-VIP label
                // with ActionFunction2(1). The value 684 is passed through as the final int.
                final DialogData data = new DialogData(string, str, null, null, num, function0, false, string2, function02, string3, (Function0) G3, 684);
                // Only VOTE gets a custom content slot; other types pass null content and 6 as the
                // final argument.
                if (value == AlbumDialog.AlbumDialogType.VOTE) {
                    composer2.Y(1126775792);
                    // The vote message string is passed to wp.p_2.R with "+1". The first two list
                    // elements are appended before and after the t0.l2_2.a call with "heart". A
                    // missing element is appended as an empty string, so a one-element list yields
                    // that text, the heart call, and nothing after it.
                    List split = wp.p_2.R(f8.a1_2.c(R.string.photo_add_dialog_vote_message, composer2), new String[]{"+1"}, 0);
                    s3.b_2.b_3 annotatedStringBuilder = new s3.b_2.b_3();
                    annotatedStringBuilder.b(split.size() > 0 ? (String) split.get(0) : "");
                    t0.l2_2.a(annotatedStringBuilder, "heart");
                    annotatedStringBuilder.b(1 < split.size() ? (String) split.get(1) : "");
                    final s3.b_2 build = annotatedStringBuilder.j();
                    FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(data), false, z1.j_2.c(2039928527, composer2, new VoteMessageContent(build)), composer2, 384, 2);
                    composer2.S();
                } else {
                    composer2.Y(1128235923);
                    FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(data), false, null, composer2, 0, 6);
                    composer2.S();
                }
                // Closes the outer group opened with Y(1289147332), after either FlatDialog
                // branch.
                composer2.S();
            }
        } else {
            composer2.P();
        }
        return Unit.INSTANCE;
    }
}
