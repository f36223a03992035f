package listener;

import data.Value;
import com.google.android.gms.tasks.Task;

/**
 * 値を提供する
 */
public interface ValueSupplier {

	/**
	 * データを取得する。
	 * 
	 * @param force 強制の場合はtrue
	 * @return 実行結果
	 */
	Task<Value> loadValues(boolean force);

}
