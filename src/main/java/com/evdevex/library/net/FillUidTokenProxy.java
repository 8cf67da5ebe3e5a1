/*
 * Intercepts calls on a Retrofit service interface and fills in missing request parameters before
 * forwarding each call to the real implementation. For each method marked GET or POST, it reads
 * the name in every Field, Query or Part parameter annotation. When the stored login info has a
 * non-empty token, null "uid" and "token" arguments take the values from it. A "pagesize" argument
 * that is null or parses to 0 becomes 20, whatever the login state. The edited argument array is
 * then used to invoke the same method on the wrapped object.
 */
package com.evdevex.library.net;

import android.text.TextUtils;

import com.evdevex.library.bean.LoginInfo;
import com.evdevex.library.bean.LoginLiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 *         动态代理的截取，帮助解析，补全 uid token pagesize...
 */

public class FillUidTokenProxy implements InvocationHandler {

    /**
     * Every call is forwarded to this object, so it must implement the interface the proxy was
     * created for.
     */
    private Object realObject;

    FillUidTokenProxy(Object realObject) {
        this.realObject = realObject;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getAnnotation(POST.class) != null || method.getAnnotation(GET.class) != null) {
            Annotation[][] annotations = method.getParameterAnnotations();
            // i indexes both the parameter annotations and args, so args[i] is the value of the
            // parameter being inspected.
            for (int i = 0; i < annotations.length; i++) {
                Annotation[] parameterAnnotations = annotations[i];
                for (Annotation annotation : parameterAnnotations) {
                    Class<?> annotationClass = annotation.annotationType();
                    if (annotationClass == Field.class
                            || annotationClass == Query.class
                            || annotationClass == Part.class) {
                        // Field, Query and Part each have a value() element holding the parameter
                        // name, so one reflective call reads it for all three.
                        Method valueMethod = annotationClass.getMethod("value");
                        String name = (String) valueMethod.invoke(annotation);
                        LoginInfo loginInfo = LoginLiveData.get().load();
                        // Arguments the caller already supplied are kept; with an empty token, no
                        // uid or token is filled in.
                        if (!TextUtils.isEmpty(loginInfo.token)) {
                            switch (name) {
                                case "uid":
                                    if (args[i] == null) {
                                        args[i] = loginInfo.uid;
                                    }
                                    break;
                                case "token":
                                    if (args[i] == null) {
                                        args[i] = loginInfo.token;
                                    }
                                    break;
                            }
                        }
                        switch (name) {
                            case "pagesize":
                                // Example: a pagesize passed as null or 0 is sent as 20, while 10
                                // is sent unchanged.
                                if (args[i] == null || Integer.parseInt(args[i].toString()) == 0) {
                                    args[i] = 20;
                                }
                                break;
                        }
                    }
                }
            }
        }
        // Methods without GET or POST reach here with their arguments untouched.
        return method.invoke(realObject, args);
    }
}
