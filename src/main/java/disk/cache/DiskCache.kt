/*
 * Adapts DiskLruCache to CacheStore. String keys are hashed into file names, and each entry
 * exposes two files: index 0 for metadata and index 1 for data. Snapshots read an entry and can
 * open an editor on it. Editors write files and then either commit, which returns a new snapshot,
 * or abort. A null from an underlying call is passed on as null.
 */
package disk.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: okio.Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : CacheStore {
    private val lruCache = DiskLruCache(
        fileSystem,
        directory,
        dispatcher,
        maxSize,
        1,
        2
    )

    private class SnapshotImpl(
        private val snapshot: DiskLruCache.LruSnapshot
    ) : CacheStore.Snapshot {
        override val data: Path get() = snapshot.file(1)
        override val metadata: Path get() = snapshot.file(0)

        override fun edit(): EditorImpl? {
            return EditorImpl(snapshot.edit() ?: return null)
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class EditorImpl(
        private val editor: DiskLruCache.LruEditor
    ) : CacheStore.Editor {
        override val data get() = editor.file(1)
        override val metadata get() = editor.file(0)

        override fun commitAndGet(): SnapshotImpl? = SnapshotImpl(editor.commitAndGet() ?: return null)

        override fun abort() = editor.abort()
    }

    /**
     * MD5 hex gives a 32-character lowercase name for any key, so any string becomes a valid file
     * name.
     */
    private fun keyOf(key: String) = key.encodeUtf8().md5().hex()

    override fun openSnapshot(key: String): CacheStore.Snapshot? =
        SnapshotImpl(lruCache.get(keyOf(key)) ?: return null)

    override fun openEditor(key: String): CacheStore.Editor? =
        EditorImpl(lruCache.edit(keyOf(key)) ?: return null)
}
