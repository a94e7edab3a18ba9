package lu

import java.util.concurrent.atomic.AtomicReference

/** A snapshot of state, as SettingsActionHandler's kind 3 hands it on. */
class Snapshot

/** Keeps the latest snapshot a flow emitted (SettingsActionHandler kind 3); nothing built creates one yet. */
class SnapshotHolder {
    val latest = AtomicReference<Snapshot>()
}
