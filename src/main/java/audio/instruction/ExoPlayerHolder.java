package audio.instruction;

import android.content.Context;
import android.util.Pair;

import g7.y0_2;

import java.util.ArrayList;

import s6.i0_2;
import s6.j0_2;

import z6.n0_2;
import z6.r0_2;
import z6.z_2;

/**
 * Holds one lazily built player for the given context. Every method tolerates a null player by
 * doing nothing or returning null.
 */
public final class ExoPlayerHolder {
    public z6.t_2 player;
    public final Context context;

    public ExoPlayerHolder(Context context) {
        super();
        this.context = context;
    }

    public final void initialize() {
        // Once a player exists, later calls to initialize do nothing.
        if (this.player == null) {
            // Build the player once and prepare it
            z6.l_2 builder = new z6.l_2(this.context);
            v6.j.g(!builder.q);
            builder.q = true;
            int utilValue = v6.u_2.a;
            z6.t_2 newPlayer = new z6.t_2(builder);
            this.player = newPlayer;
            newPlayer.E();
            boolean playWhenReady = newPlayer.s();
            z6.d_2 focusManager = newPlayer.z;
            int fallbackState = 2;
            int command = focusManager.c(2, playWhenReady);
            newPlayer.B(command, command == -1 ? 2 : 1, playWhenReady);
            n0_2 state = newPlayer.W;
            // Preparation runs only when the new player's state field e is 1. An empty timeline
            // selects 4; otherwise the fallback 2 is used.
            if (state.e == 1) {
                n0_2 resetState = state.e(null);
                n0_2 preparedState = resetState.f(resetState.a.p() ? 4 : fallbackState);
                newPlayer.D++;
                v6.r_2 handler = newPlayer.l.l;
                v6.q_2 message = v6.r_2.b();
                message.a = handler.a.obtainMessage(29);
                message.b();
                newPlayer.C(preparedState, 1, false, 5, -9223372036854775807L, -1);
            }
            z6.t_2 current = this.player;
            // Reads back the player assigned just above before attaching the listener.
            if (current != null) {
                k7.a_2 listener = new k7.a_2();
                a7.r_2 analytics = current.s;
                analytics.f.a(listener);
            }
        }
    }

    /**
     * Returns null when there is no player, the timeline is empty, or the current window carries
     * no media item.
     */
    public final String getCurrentMediaId() {
        z6.t_2 current = this.player;
        if (current != null) {
            j0_2 timeline = current.q();
            s6.w_2 mediaItem;
            if (timeline.p()) {
                mediaItem = null;
            } else {
                mediaItem = timeline.m(current.o(), (i0_2) current.b, 0L).c;
            }
            if (mediaItem != null) {
                return mediaItem.a;
            }
        }
        return null;
    }

    /**
     * Two separate steps. First the command is reissued with the flag forced to false. Then every
     * queued item is removed.
     */
    public final void clearPlaylist() {
        z6.t_2 current = this.player;
        int unsetIndex = -1;
        if (current != null) {
            current.E();
            int command = current.z.c(current.t(), false);
            current.B(command, command == -1 ? 2 : 1, false);
        }
        // Remove every queued item and publish the resulting player state
        z6.t_2 target = this.player;
        if (target != null) {
            ArrayList holders = target.p;
            target.E();
            int size = holders.size();
            // Always equals size. For example, 3 queued items give removeCount 3, so the whole
            // list is removed.
            int removeCount = Math.min(Integer.MAX_VALUE, size);
            // On an empty list nothing is removed and no new state is published.
            if (size > 0 && removeCount != 0) {
                n0_2 oldState = target.W;
                int oldIndex = target.r(oldState);
                long oldPosition = target.l(oldState);
                j0_2 oldTimeline = oldState.a;
                // Index, position, timeline and size are captured before the removal call, so
                // later checks compare against the pre-removal list.
                int oldSize = holders.size();
                target.D++;
                target.y(removeCount);
                r0_2 newTimeline = new r0_2(holders, target.H);
                Pair periodPosition;
                // With entries on both sides, the old period is kept if it is still present.
                // Otherwise a substitute index is looked up; if none is found, -1 with the unset
                // time is used.
                if (!oldTimeline.p() && !newTimeline.p()) {
                    periodPosition = oldTimeline.i((i0_2) target.b, target.o, oldIndex, v6.u_2.D(oldPosition));
                    Object periodUid = periodPosition.first;
                    if (newTimeline.b(periodUid) == -1) {
                        int newIndex = z_2.K((i0_2) target.b, target.o, 0, false, periodUid, oldTimeline, newTimeline);
                        if (newIndex != -1) {
                            i0_2 window = (i0_2) target.b;
                            newTimeline.m(newIndex, window, 0L);
                            periodPosition = target.x(newTimeline, newIndex, v6.u_2.L(window.k));
                        } else {
                            periodPosition = target.x(newTimeline, -1, -9223372036854775807L);
                        }
                    }
                } else {
                    long unsetTime = -9223372036854775807L;
                    int becameEmpty;
                    // Going from non-empty to empty uses index -1 and the unset time. Otherwise
                    // the old index and position carry over.
                    if (!oldTimeline.p() && newTimeline.p()) {
                        becameEmpty = 1;
                    } else {
                        becameEmpty = 0;
                    }
                    periodPosition = target.x(newTimeline, becameEmpty == 0 ? oldIndex : unsetIndex, becameEmpty == 0 ? oldPosition : unsetTime);
                }
                n0_2 newState = target.w(oldState, newTimeline, periodPosition);
                int playbackState = newState.e;
                // State becomes 4 only if it was neither 1 nor 4, every item was removed, and the
                // old index is at or past the new count. Example: 3 items removed, old index 1,
                // new count 0.
                if (playbackState != 1 && playbackState != 4 && removeCount > 0 && (removeCount == oldSize && oldIndex >= newState.a.o())) {
                    newState = newState.f(4);
                }
                z_2 internal = target.l;
                y0_2 shuffleOrder = target.H;
                v6.r_2 handler = internal.l;
                v6.q_2 message = v6.r_2.b();
                message.a = handler.a.obtainMessage(20, 0, removeCount, shuffleOrder);
                message.b();
                // The flag is true when the new state's b.a differs from the one still held in W.
                target.C(newState, 0, !newState.b.a.equals(target.W.b.a), 4, target.p(newState), -1);
            }
        }
    }
}
