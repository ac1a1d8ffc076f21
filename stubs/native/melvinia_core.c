/*
 * Stand-in for the native engine libmelvinia_core.so (a renderer, not rebuilt here).
 * It exports the JellyFishRenderer natives that the app calls, hands out engine ids and
 * appends one line per call to the file named by MELVINIA_STUB_LOG (stderr when unset),
 * so a run or a test can see what the engine received. Nothing is drawn: Robolectric has no EGL.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int next_id = 0;
static long frames[1024];

static void record(const char *fmt, ...) {
    va_list args;
    const char *path = getenv("MELVINIA_STUB_LOG");
    pthread_mutex_lock(&lock);
    FILE *out = path ? fopen(path, "a") : stderr;
    if (out) {
        fputs("engine: ", out);
        va_start(args, fmt);
        vfprintf(out, fmt, args);
        va_end(args);
        fputc('\n', out);
        if (out != stderr) fclose(out);
    }
    pthread_mutex_unlock(&lock);
}

static const char *chars(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
}

static void release(JNIEnv *env, jstring s, const char *c) {
    if (s) (*env)->ReleaseStringUTFChars(env, s, c);
}

#define FN(name) Java_com_melvinia_core_JellyFishRenderer_##name

JNIEXPORT jint JNICALL FN(surfaceCreated)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int id = ++next_id;
    pthread_mutex_unlock(&lock);
    record("surfaceCreated -> %d", id);
    return id;
}

JNIEXPORT void JNICALL FN(surfaceChanged)(JNIEnv *env, jobject self, jint w, jint h, jint nid) {
    record("surfaceChanged %dx%d nid=%d", w, h, nid);
}

JNIEXPORT void JNICALL FN(renderOneFrame)(JNIEnv *env, jobject self, jint nid) {
    long n = nid >= 0 && nid < 1024 ? ++frames[nid] : 1;
    if (n == 1) record("renderOneFrame nid=%d (first frame)", nid);
}

JNIEXPORT void JNICALL FN(surfaceTouchEvent)(JNIEnv *env, jobject self, jint action, jint pointer,
                                             jfloat x, jfloat y, jint nid) {
    record("surfaceTouchEvent action=%d pointer=%d x=%.1f y=%.1f nid=%d", action, pointer, x, y, nid);
}

JNIEXPORT void JNICALL FN(createScene)(JNIEnv *env, jobject self, jstring scene, jstring path,
                                       jstring manifest, jint nid) {
    const char *s = chars(env, scene), *p = chars(env, path), *m = chars(env, manifest);
    record("createScene scene=%s path=%s manifest=%s nid=%d", s ? s : "null", p ? p : "null",
           m ? m : "null", nid);
    release(env, scene, s);
    release(env, path, p);
    release(env, manifest, m);
}

JNIEXPORT jstring JNICALL FN(getEngineVersion)(JNIEnv *env, jobject self, jint nid) {
    record("getEngineVersion nid=%d", nid);
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT void JNICALL FN(destroyEngine)(JNIEnv *env, jobject self, jint nid) {
    record("destroyEngine nid=%d", nid);
}

JNIEXPORT void JNICALL FN(setParameter)(JNIEnv *env, jobject self, jint key, jstring value, jint nid) {
    const char *v = chars(env, value);
    record("setParameter %d=%s nid=%d", key, v ? v : "null", nid);
    release(env, value, v);
}

JNIEXPORT void JNICALL FN(onOffsetsChanged)(JNIEnv *env, jobject self, jfloat xo, jfloat yo,
                                            jfloat xs, jfloat ys, jint xp, jint yp, jint nid) {
    record("onOffsetsChanged %.2f,%.2f step %.2f,%.2f pixels %d,%d nid=%d", xo, yo, xs, ys, xp, yp, nid);
}

JNIEXPORT void JNICALL FN(onPause)(JNIEnv *env, jobject self, jint nid) {
    record("onPause nid=%d", nid);
}

JNIEXPORT void JNICALL FN(onResume)(JNIEnv *env, jobject self, jint nid) {
    record("onResume nid=%d", nid);
}
