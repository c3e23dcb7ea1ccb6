// Stand-in for the Facebook SDK's FacebookCallback (obfuscated com.facebook.g): a() success, b() cancel, c() error.
package com.facebook;

public interface g<T> {
    void a();

    void b();

    void c();
}
