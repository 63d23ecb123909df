/*
 * Zero-argument callback holding a receiver and an argument whose types depend on kind. Kind 0
 * wraps the profile's owner in an OpenPhotos action, sends it to a Function1 receiver and returns
 * Unit. Any other kind builds a PhotoInfoDao.PhotoQuery over the repository DAO's database,
 * passing the owner, album and photo ids from the PhotoIdent in that order. It returns that query
 * instead of Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.dalmenix.search2.dao.PhotoInfoDao;
import ru.dalmenix.search2.repositories.PhotoDetailsRepository;
import app.userprofile.ProfileActionsFragment;
import app.vo.ProfileVO;

public final class ResultMapper implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object arg;
    public ResultMapper(int kind, Object receiver, Object arg) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg = arg;
    }
    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) receiver).invoke(new ProfileActionsFragment.Action.OpenPhotos(((ProfileVO) arg).owner));
                return Unit.INSTANCE;
            default: {
                PhotoDetailsRepository repository = (PhotoDetailsRepository) receiver;
                PhotoDetailsRepository.PhotoIdent ident = (PhotoDetailsRepository.PhotoIdent) arg;
                PhotoInfoDao dao = repository.photoInfoDao;
                long ownerId = ident.ownerId;
                long albumId = ident.albumId;
                long photoId = ident.photoId;
                return new PhotoInfoDao.PhotoQuery(dao.database, ownerId, albumId, photoId);
            }
        }
    }
}
