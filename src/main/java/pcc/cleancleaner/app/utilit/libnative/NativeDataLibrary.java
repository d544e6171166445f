package pcc.cleancleaner.app.utilit.libnative;

public class NativeDataLibrary {

    // Загружает нативную библиотеку при первом обращении к классу.
    static {
        System.loadLibrary("nativedatlib");
    }

    public native String process(String body, int requestTime, String clientId);
    native String processLight(String body, int requestTime, String clientId);

}
