/*
 * The device stand-in's file system: the natives of com.siemens.mp.io.File on the device's storage.
 *
 * The storage is a host folder: the system property device.storage, else the folder "storage" under
 * the working directory; it is created when missing. getStoragePath gives it with a trailing '/',
 * as File.buildPath appends names to it. Names that reach the natives are such built paths, names
 * with the drive a: (the storage's drive; its root is the storage folder), rooted names ("/x", kept
 * in the storage as File's check assumes) and '\' separators. Other drives do not exist here.
 * Descriptors are the device's own small numbers, not the host's. Failures give -1, as File's
 * javadoc says; IOException comes where a native has no number to give (getStoragePath, truncate,
 * spaceAvailable) or can't tell (sysExists, which File turns into -1).
 */
#include <ctype.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <limits.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <unistd.h>
#include "device.h"

#define MAX_FILES 32
#define PATH_LEN 4096

static int files[MAX_FILES];           /* host descriptor + 1 per device descriptor; 0 = free */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

struct dir_entry { struct dir_entry *next; char name[]; };
static struct dir_entry *granted;      /* directories the user granted access to */

static void throw_io(JNIEnv *env, const char *what)
{
	char msg[PATH_LEN + 64];
	snprintf(msg, sizeof msg, "%s: %s", what, strerror(errno));
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), msg);
}

/* Makes the folder and its missing parents. */
static int make_dirs(char *path)
{
	for (char *p = path + 1; *p; p++) {
		if (*p != '/')
			continue;
		*p = 0;
		int rc = mkdir(path, 0755);
		*p = '/';
		if (rc != 0 && errno != EEXIST)
			return -1;
	}
	return 0;
}

/* The storage folder with a trailing '/'; throws IOException and returns -1 when it can't be had. */
static int storage(JNIEnv *env, char *out)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring set = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "device.storage"));
	if ((*env)->ExceptionCheck(env))
		return -1;
	char name[PATH_LEN] = "storage";
	if (set != NULL) {
		const char *s = (*env)->GetStringUTFChars(env, set, NULL);
		snprintf(name, sizeof name, "%s", s);
		(*env)->ReleaseStringUTFChars(env, set, s);
	}
	char cwd[PATH_LEN] = "";
	if (name[0] != '/' && getcwd(cwd, sizeof cwd) == NULL) {
		throw_io(env, "working directory");
		return -1;
	}
	if (snprintf(out, PATH_LEN - 1, "%s%s%s", cwd, *cwd ? "/" : "", name) >= PATH_LEN - 1) {
		errno = ENAMETOOLONG;
		throw_io(env, name);
		return -1;
	}
	size_t n = strlen(out);
	if (out[n - 1] != '/')
		strcpy(out + n, "/");
	if (make_dirs(out) != 0) {
		throw_io(env, out);
		return -1;
	}
	return 0;
}

/* The host path for a name as File hands it on; -1 (an exception may be pending) when there is none. */
static int host_path(JNIEnv *env, jstring name, char *out)
{
	if (name == NULL) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), "file name");
		return -1;
	}
	char root[PATH_LEN];
	if (storage(env, root) != 0)
		return -1;
	const char *s = (*env)->GetStringUTFChars(env, name, NULL);
	char n[PATH_LEN];
	snprintf(n, sizeof n, "%s", s);
	(*env)->ReleaseStringUTFChars(env, name, s);
	for (char *p = n; *p; p++)
		if (*p == '\\')
			*p = '/';
	size_t len = strlen(root);
	if (strncmp(n, root, len) == 0 || (strncmp(n, root, len - 1) == 0 && n[len - 1] == 0)) {
		snprintf(out, PATH_LEN, "%s", n);
		return 0;
	}
	const char *rest = n;
	if (n[0] != 0 && n[1] == ':') {
		if (tolower((unsigned char) n[0]) != 'a') {
			errno = ENOENT;
			return -1;
		}
		rest = n + 2;
	}
	while (*rest == '/')
		rest++;
	if (snprintf(out, PATH_LEN, "%s%s", root, rest) >= PATH_LEN) {
		errno = ENAMETOOLONG;
		return -1;
	}
	return 0;
}

static int open_file(JNIEnv *env, jstring name, int flags)
{
	char path[PATH_LEN];
	if (host_path(env, name, path) != 0)
		return -1;
	int fd = open(path, flags, 0644);
	if (fd < 0)
		return -1;
	pthread_mutex_lock(&lock);
	for (int i = 0; i < MAX_FILES; i++) {
		if (files[i] == 0) {
			files[i] = fd + 1;
			pthread_mutex_unlock(&lock);
			return i;
		}
	}
	pthread_mutex_unlock(&lock);
	close(fd);
	return -1;
}

/* The host descriptor of a device descriptor, -1 when it isn't open. */
static int host_fd(jint fd)
{
	if (fd < 0 || fd >= MAX_FILES)
		return -1;
	pthread_mutex_lock(&lock);
	int h = files[fd] - 1;
	pthread_mutex_unlock(&lock);
	return h;
}

JNIEXPORT jstring JNICALL Java_com_siemens_mp_io_File_getStoragePath(JNIEnv *env, jclass cls)
{
	char root[PATH_LEN];
	return storage(env, root) == 0 ? (*env)->NewStringUTF(env, root) : NULL;
}

/* Opens for reading and writing, creating the file when missing. */
JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysOpen(JNIEnv *env, jobject self, jstring name)
{
	return open_file(env, name, O_RDWR | O_CREAT);
}

/* Opens for writing, creating the file when missing; debugWrite seeks to its own position. */
JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysDebugOpen(JNIEnv *env, jclass cls, jstring name)
{
	return open_file(env, name, O_WRONLY | O_CREAT);
}

/* 1 when the file or folder exists, 0 when it doesn't; IOException when that can't be told. */
JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysExists(JNIEnv *env, jclass cls, jstring name)
{
	char path[PATH_LEN];
	struct stat st;
	if (host_path(env, name, path) != 0)
		return (*env)->ExceptionCheck(env) ? -1 : 0;
	if (stat(path, &st) == 0)
		return 1;
	if (errno == ENOENT || errno == ENOTDIR)
		return 0;
	throw_io(env, path);
	return -1;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysClose(JNIEnv *env, jclass cls, jint fd)
{
	int h = host_fd(fd);
	if (h < 0)
		return -1;
	pthread_mutex_lock(&lock);
	files[fd] = 0;
	pthread_mutex_unlock(&lock);
	return close(h) == 0 ? 1 : -1;
}

/*
 * A copy of b[off .. off + cnt) for read and write, with the array's own checks (NullPointerException,
 * ArrayIndexOutOfBoundsException); NULL when the descriptor isn't open or an exception is pending.
 */
static jbyte *take(JNIEnv *env, jint fd, jbyteArray b, jint off, jint cnt, int *h)
{
	*h = host_fd(fd);
	if (b == NULL) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), "buffer");
		return NULL;
	}
	jbyte *buf = *h < 0 || cnt < 0 ? NULL : malloc(cnt ? cnt : 1);
	if (buf != NULL)
		(*env)->GetByteArrayRegion(env, b, off, cnt, buf);
	if (buf != NULL && (*env)->ExceptionCheck(env)) {
		free(buf);
		return NULL;
	}
	return buf;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysRead(JNIEnv *env, jclass cls, jint fd, jbyteArray b, jint off, jint cnt)
{
	int h;
	jbyte *buf = take(env, fd, b, off, cnt, &h);
	if (buf == NULL)
		return -1;
	ssize_t got = read(h, buf, cnt);
	if (got > 0)
		(*env)->SetByteArrayRegion(env, b, off, got, buf);
	free(buf);
	return (jint) got;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysWrite(JNIEnv *env, jclass cls, jint fd, jbyteArray b, jint off, jint cnt)
{
	int h;
	jbyte *buf = take(env, fd, b, off, cnt, &h);
	if (buf == NULL)
		return -1;
	ssize_t done = 0;
	while (done < cnt) {
		ssize_t n = write(h, buf + done, cnt - done);
		if (n < 0) {
			done = -1;
			break;
		}
		done += n;
	}
	free(buf);
	return (jint) done;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysSeek(JNIEnv *env, jclass cls, jint fd, jint offset)
{
	int h = host_fd(fd);
	return h < 0 ? -1 : (jint) lseek(h, offset, SEEK_SET);
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysLength(JNIEnv *env, jclass cls, jint fd)
{
	int h = host_fd(fd);
	struct stat st;
	return h < 0 || fstat(h, &st) != 0 ? -1 : (jint) st.st_size;
}

JNIEXPORT void JNICALL Java_com_siemens_mp_io_File_truncate(JNIEnv *env, jclass cls, jint fd, jint length)
{
	int h = host_fd(fd);
	if (h < 0) {
		errno = EBADF;
		throw_io(env, "truncate");
	} else if (ftruncate(h, length) != 0)
		throw_io(env, "truncate");
}

/* Deletes a file or an empty folder. */
JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysDelete(JNIEnv *env, jclass cls, jstring name)
{
	char path[PATH_LEN];
	return host_path(env, name, path) == 0 && remove(path) == 0 ? 1 : -1;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysRename(JNIEnv *env, jclass cls, jstring from, jstring to)
{
	char a[PATH_LEN], b[PATH_LEN];
	if (host_path(env, from, a) != 0 || host_path(env, to, b) != 0)
		return -1;
	return rename(a, b) == 0 ? 1 : -1;
}

JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_sysCopy(JNIEnv *env, jclass cls, jstring from, jstring to)
{
	char a[PATH_LEN], b[PATH_LEN], buf[8192];
	if (host_path(env, from, a) != 0 || host_path(env, to, b) != 0)
		return -1;
	struct stat src, dst;
	int in = open(a, O_RDONLY);
	if (in < 0)
		return -1;
	if (fstat(in, &src) != 0 || !S_ISREG(src.st_mode)) {
		close(in);
		return -1;
	}
	if (stat(b, &dst) == 0 && dst.st_dev == src.st_dev && dst.st_ino == src.st_ino) {
		close(in); /* copied onto itself: it stays as it is */
		return 1;
	}
	int out = open(b, O_WRONLY | O_CREAT | O_TRUNC, 0644);
	int rc = out < 0 ? -1 : 1;
	ssize_t n;
	while (rc > 0 && (n = read(in, buf, sizeof buf)) != 0)
		if (n < 0 || write(out, buf, n) != n)
			rc = -1;
	close(in);
	if (out >= 0 && close(out) != 0)
		rc = -1;
	return rc;
}

/* Free bytes on the storage's file system, at most Integer.MAX_VALUE. */
JNIEXPORT jint JNICALL Java_com_siemens_mp_io_File_spaceAvailable(JNIEnv *env, jclass cls)
{
	char root[PATH_LEN];
	struct statvfs fs;
	if (storage(env, root) != 0)
		return -1;
	if (statvfs(root, &fs) != 0) {
		throw_io(env, root);
		return -1;
	}
	unsigned long long free_bytes = (unsigned long long) fs.f_bavail * fs.f_frsize;
	return free_bytes > INT_MAX ? INT_MAX : (jint) free_bytes;
}

JNIEXPORT jboolean JNICALL Java_com_siemens_mp_io_File_sysIsDirectory(JNIEnv *env, jclass cls, jstring name)
{
	char path[PATH_LEN];
	struct stat st;
	return host_path(env, name, path) == 0 && stat(path, &st) == 0 && S_ISDIR(st.st_mode);
}

static int by_name(const void *a, const void *b)
{
	return strcmp(*(char *const *) a, *(char *const *) b);
}

/* The folder's entries by name, without "." and ".."; null when it is no folder. */
JNIEXPORT jobjectArray JNICALL Java_com_siemens_mp_io_File_sysList(JNIEnv *env, jclass cls, jstring name)
{
	char path[PATH_LEN];
	if (host_path(env, name, path) != 0)
		return NULL;
	DIR *d = opendir(path);
	if (d == NULL)
		return NULL;
	char **names = NULL;
	size_t count = 0;
	struct dirent *e;
	while ((e = readdir(d)) != NULL) {
		if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0)
			continue;
		char **more = realloc(names, (count + 1) * sizeof *names);
		if (more == NULL)
			break;
		names = more;
		names[count++] = strdup(e->d_name);
	}
	closedir(d);
	qsort(names, count, sizeof *names, by_name);
	jobjectArray list = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
	for (size_t i = 0; i < count; i++) {
		if (list != NULL)
			(*env)->SetObjectArrayElement(env, list, i, (*env)->NewStringUTF(env, names[i]));
		free(names[i]);
	}
	free(names);
	return list;
}

/* Whether the user has granted access to the directory (checkFileName's "rest"). */
JNIEXPORT jboolean JNICALL Java_com_siemens_mp_io_File_isAccessible(JNIEnv *env, jclass cls, jstring rest)
{
	if (rest == NULL)
		return JNI_FALSE;
	const char *s = (*env)->GetStringUTFChars(env, rest, NULL);
	jboolean found = JNI_FALSE;
	pthread_mutex_lock(&lock);
	for (struct dir_entry *e = granted; e != NULL && !found; e = e->next)
		found = strcmp(e->name, s) == 0;
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, rest, s);
	return found;
}

/* Records a granted directory for the rest of the run; the device keeps it in its own memory. */
JNIEXPORT void JNICALL Java_com_siemens_mp_io_File_storeDirEntry(JNIEnv *env, jclass cls, jstring rest, jobject mem)
{
	if (rest == NULL)
		return;
	const char *s = (*env)->GetStringUTFChars(env, rest, NULL);
	struct dir_entry *e = malloc(sizeof *e + strlen(s) + 1);
	if (e != NULL) {
		strcpy(e->name, s);
		pthread_mutex_lock(&lock);
		e->next = granted;
		granted = e;
		pthread_mutex_unlock(&lock);
	}
	(*env)->ReleaseStringUTFChars(env, rest, s);
}
