/*
 * Implements three interfaces whose members only forward their arguments to helper objects. The
 * companion's unzip extracts an archive into a directory and skips any entry that would resolve
 * outside it. Each entry is streamed through a 1 KB buffer. isWithin compares canonical paths, so
 * names containing .. cannot escape targetDir. An IOException stops extraction and is handed to
 * f_2.a(), and files already written stay in place.
 */
package app.utils

import androidx.activity.k
import e5.f_2
import q4.h0_2
import q4.l0_2
import q4.t_2
import q4.w_2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class MultiDexInstaller : h0_2, w_2, t_2 {
    override fun a(): Any {
        return p4.b_2()
    }

    override fun e(pathList: Any, files: ArrayList<*>, optimizedDirectory: File?, suppressedExceptions: ArrayList<*>): Array<Any> {
        return k.g0(pathList, "makeDexElements", ArrayList::class.java, files, optimizedDirectory, ArrayList::class.java, suppressedExceptions) as Array<Any>
    }

    override fun f(loader: ClassLoader, dex: File, optimizeFile: File, reset: Boolean): Boolean {
        return m3.c_2.c(loader, dex, optimizeFile, reset, x4.b_2(), "path", x4.b_2())
    }

    override fun g(loader: ClassLoader, files: HashSet<*>) {
        x4.b_2.D(loader, files, l0_2())
    }

    companion object {
         fun unzip(path: String, zipname: String, targetDir: String) {
            var zipInputStream: ZipInputStream? = null
            try {
                // Paths are joined by plain concatenation, so path and targetDir must end with a
                // separator.
                val fileInputStream = FileInputStream(path + zipname)
                zipInputStream = ZipInputStream(BufferedInputStream(fileInputStream))
                var zipEntry: ZipEntry?
                val buffer = ByteArray(1024)
                val baseDir = File(targetDir)
                // getNextEntry returns null at the end of the archive, which ends the loop.
                while (zipInputStream.getNextEntry().also { zipEntry = it } != null) {
                    val filename = zipEntry!!.name ?: ""
                    var dir: File
                    if (zipEntry!!.isDirectory) {
                        dir = File(targetDir + filename)
                        // Directory entries that resolve outside baseDir are skipped silently and
                        // do not abort extraction.
                        if (!isWithin(baseDir, dir)) continue
                        dir.mkdirs()
                        continue
                    }
                    val outFile = File(targetDir + filename)
                    if (!isWithin(baseDir, outFile)) continue
                    // Parent directories are not created here, so a file whose directory entry did
                    // not come earlier throws an IOException that ends the whole extraction.
                    FileOutputStream(outFile).use { fileOutputStream ->
                        var bytesRead: Int
                        // Here read returns -1 at the end of the current entry, not at the end of
                        // the archive.
                        while (zipInputStream.read(buffer).also { bytesRead = it } != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                        }
                    }
                    zipInputStream.closeEntry()
                }
            } catch (e: IOException) {
                f_2.a().b("This is the unpackZip func exception!")
                f_2.a().b("ZIP: " + zipname)
                f_2.a().c(e)
            } finally {
                zipInputStream?.close()
            }
        }

        private fun isWithin(baseDir: File, file: File): Boolean {
            val basePath = baseDir.canonicalPath
            val filePath = file.canonicalPath
            // The separator suffix stops a sibling such as /data/out2 from matching the base
            // /data/out.
            return filePath == basePath || filePath.startsWith(basePath + File.separator)
        }

    }
}
