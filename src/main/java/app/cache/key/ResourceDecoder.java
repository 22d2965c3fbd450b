package app.cache.key;

import java.io.IOException;

import ui.Resource;

/**
 *<p>
 * Decodes a source into a {@link Resource}.
 *
 * @param <T> 소스의 데이터 형식
 * @param <Z> 결과 리소스의 데이터 형식
 */
public interface ResourceDecoder<T, Z> {
    /**
     * @param source       결과 T의 소스입니다.
     * @param OtherOptions Options to apply to the load.
     */
    boolean handles(T source, Options OtherOptions) throws IOException;

    /**
     * @param source       결과 T의 소스입니다.
     * @param outWidth     목표 너비.
     * @param outHeight    목표 높이.
     * @param OtherOptions Options to apply to the load.
     */
    Resource<Z> decode(T source, int outWidth, int outHeight, Options OtherOptions)
            throws IOException;
}
