package app.ui.util;

import app.guest.callbacks.SaveActionFunction;
import app.hearts.HeartsViewModel;
import app.hearts.ViewModelHolder;

import app.ui.util.z_2;

import dc.q_2;

import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity;
import ru.dalmenix.search2.commands.DeleteHeartCommand;
import ru.dalmenix.search2.repositories.DeleteHeartCallback;
import ru.dalmenix.search2.repositories.OfferHeartRepository;

import sc.l_2;

/**
 * Type 0 calls z_2.a. Type 1 finishes setting up q_2 once every sample queue has a format. Type 2
 * sends a delete-heart request. Any other type invokes the save action.
 */
public final class ViewTask implements Runnable {
    public final int type;
    public final Object target;

    public ViewTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run(){
        switch (type) {
            case 0:
                z_2.a((z_2) this.target);
                return;
            case 1: {
                q_2 period = (q_2) this.target;
                mb.q_2 seekMap = period.q;
                // Runs at most once, because v is set true at the end. A missing seek map also
                // returns without changes.
                if (!period.L && !period.v && period.u && seekMap != null) {
                    // Waits until every queue has a format.
                    for (dc.t_2 sampleQueue : period.s) {
                        hb.w_2 format;
                        synchronized (sampleQueue) {
                            format = sampleQueue.x ? null : sampleQueue.y;
                        }
                        if (format == null) {
                            // One queue without a format aborts the whole step. Nothing has been
                            // changed yet, so a later run can retry cleanly.
                            return;
                        }
                    }
                    sc.d_2 condition;
                    sc.d_2 loadCondition = condition = period.l;
                    synchronized (condition) {
                        // The flag on l is cleared under l's own lock.
                        loadCondition.a = false;
                    }
                    int trackCount = period.s.length;
                    dc.x_2[] trackArray = new dc.x_2[trackCount];
                    boolean[] trackIsAudioVideo = new boolean[trackCount];
                    // D is taken from the seek map before the tracks are built, and is reused when
                    // notifying g below.
                    period.D = seekMap.i();
                    for (int i = 0; i < trackCount; i++) {
                        dc.t_2 sampleQueue = period.s[i];
                        hb.w_2 format;
                        // Reread under the queue's lock, as in the check above. This relies on
                        // that check having found a format for every queue.
                        synchronized (sampleQueue) {
                            if (sampleQueue.x) {
                                format = null;
                            } else {
                                format = sampleQueue.y;
                            }
                        }
                        String mimeType = format.j;
                        boolean isAudio = l_2.d(mimeType);
                        boolean isAudioVideo;
                        // A track counts as audio-video when l_2.d or l_2.e accepts its MIME type.
                        // isAudio comes from l_2.d alone.
                        if (!isAudio && !l_2.e(mimeType)) {
                            isAudioVideo = false;
                        } else {
                            isAudioVideo = true;
                        }
                        trackIsAudioVideo[i] = isAudioVideo;
                        // x turns true once any track is audio-video, and nothing here resets it.
                        period.x = isAudioVideo | period.x;
                        ac.b_2 headers = period.r;
                        if (headers != null) {
                            if (isAudio || period.t[i].b) {
                                xb.a_2 metadata = format.h;
                                // Existing metadata gets the headers merged in. A format without
                                // metadata gets a new entry built from the headers alone.
                                xb.a_2 newMetadata = metadata == null ? new xb.a_2(headers) : metadata.a(headers);
                                format = format.a(format.m, newMetadata);
                            }
                            // The header value fills f only when f is -1 and the header value is
                            // not -1 too.
                            if (isAudio && format.f == -1) {
                                int bitrate = headers.b;
                                if (bitrate != -1) {
                                    format = new hb.w_2(format.b, format.c, format.d, format.e, bitrate, format.g,
                                            format.h, format.i, format.j, format.k, format.l, format.m, format.n,
                                            format.o, format.p, format.q, format.r, format.s, format.u, format.t,
                                            format.v, format.w, format.x, format.y, format.z, format.A, format.B,
                                            format.C, format.D);
                                }
                            }
                        }
                        if (format.m != null) {
                            period.d.getClass();
                            // The copy matches the format except its last field, which becomes
                            // null. Both copies pass u before t, so keep that order in step.
                            format = new hb.w_2(format.b, format.c, format.d, format.e, format.f, format.g, format.h,
                                    format.i, format.j, format.k, format.l, format.m, format.n, format.o, format.p,
                                    format.q, format.r, format.s, format.u, format.t, format.v, format.w, format.x,
                                    format.y, format.z, format.A, format.B, format.C, null);
                        }
                        trackArray[i] = new dc.x_2(format);
                    }
                    boolean isLengthUnknown;
                    // The length is unknown only when E is -1 and the seek map reports
                    // -9223372036854775807, which is Long.MIN_VALUE + 1.
                    if (period.E == -1L && seekMap.i() == -9223372036854775807L) {
                        isLengthUnknown = true;
                    } else {
                        isLengthUnknown = false;
                    }
                    period.F = isLengthUnknown;
                    // y becomes 7 for an unknown length and 1 otherwise.
                    period.y = isLengthUnknown ? 7 : 1;
                    period.w = new q_2.c_2(seekMap, new dc.y_2(trackArray), trackIsAudioVideo);
                    // v is set before g and the callback are notified, so a rerun started from
                    // them returns at the top check.
                    period.v = true;
                    period.g.m(period.D, seekMap.g(), period.F);
                    dc.e_2.a_2 callback = period.p;
                    // Throws NullPointerException here if p is null, before any callback runs.
                    callback.getClass();
                    callback.a(period);
                    return;
                }
                return;
            }
            case 2: {
                HeartsViewModel viewModel = (HeartsViewModel) this.target;
                // With userId -1, nothing happens: no progress is shown and no command is sent.
                if (viewModel.userId != -1L) {
                    androidx.lifecycle.q0_2 progressLiveData = viewModel.progressLiveData;
                    Boolean value = Boolean.TRUE;
                    // Progress is switched on in the view model and loading in the repository
                    // before the request goes out.
                    progressLiveData.j(value);
                    OfferHeartRepository repository = (OfferHeartRepository) viewModel.offerHeartRepository.getValue(HeartsViewModel.delegatedProperties[0]);
                    long userId = viewModel.userId;
                    ViewModelHolder callback = new ViewModelHolder(viewModel);
                    repository.loading.l(value);
                    DeleteHeartCommand command = new DeleteHeartCommand(userId);
                    // DeleteHeartCallback receives the repository, the view model holder and the
                    // command so it can handle the reply.
                    repository.client.request(repository, command, new DeleteHeartCallback(repository, callback, command));
                }
                return;
            }
            default: {
                SaveActionFunction action = (SaveActionFunction) this.target;
                int position = PostPhotoViewerActivity.pagePosition;
                // Invokes the stored save action with no arguments.
                action.invoke();
                return;
            }
        }
    }
}
