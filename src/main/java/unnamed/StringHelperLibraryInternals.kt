package unnamed

// Out of the build (build/excluded.txt): each function here calls an obfuscated, private or
// internal library member that no served version of the library has.

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.measurement.internal.zzfv
import com.google.android.play.core.internal.zzag
import com.google.android.play.core.tasks.zzi
import com.google.protobuf.BinaryWriter
import kotlin.collections.ArrayDeque

// Reads the deque's private head index to map a logical index to its slot.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun dequePositiveIndex(deque: ArrayDeque<*>, i: Int, deque1: ArrayDeque<*>): Int = deque1.positiveMod(deque.head + i)

fun submitTask(executor: zzag, s: String, args: Array<Any?>): zzi {
    executor.zzd(s, args)
    return zzi()
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNREACHABLE_CODE")
fun throwNoImpl(): KotlinNothingValueException {
    // noImpl returns Nothing, so the return line is never reached; it only satisfies the declared
    // type.
    kotlinx.coroutines.flow.noImpl()
    return KotlinNothingValueException()
}

fun logDebugMessage(measurement: zzfv, s: String) {
    measurement.zzay().zzd().zza(s)
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun logInfoMessage(measurement: zzfv, s: String) {
    measurement.zzay().zzj().zza(s)
}

fun logWarnMessage(measurement: zzfv, s: String) {
    measurement.zzay().zzk().zza(s)
}

fun writeLengthPrefixedTag(writer: BinaryWriter, i: Int, i2: Int, i3: Int) {
    // BinaryWriter builds its output back to front, so the length is written before the tag and
    // ends up after it. The length is the bytes written since the caller recorded
    // totalBytesWritten as i.
    writer.writeVarint32(writer.totalBytesWritten - i)
    writer.writeTag(i2, i3)
}
