/*
 * Builds the main menu from the database after a general check: top-level items stored under
 * parent -1, and for each of them its child items keyed by that item's tid. Failures are reported
 * through notifyFailed. Unlike the load jobs, it does not throw and simply returns whatever out
 * holds, which is null on failure.
 */
package app.job;

import android.util.SparseArray;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;

import java.util.List;

import api.ApiService;
import app.article.db.MainMenuDao;
import app.data.MainMenuData;
import app.glide.ScheduledTask;
import app.status.ErrorHandler;
import app.status.RequestResult;
import model.MainMenuItem;
import app.handler.BaseStatusHandler;

public class MainMenuJob extends ErrorHandler<MainMenuData> {

	private final SdDatabase database;
	private final ApiService service;
	private final ScheduledTask cacheManager;

	MainMenuJob(BaseStatusHandler<RequestResult<MainMenuData>> obs, SdDatabase db, ApiService svc, ScheduledTask cacheManager) {
		super(obs, R.id.job_get_main_menu);
		this.database = db;
		this.service = svc;
		this.cacheManager = cacheManager;
	}
	
	@Override
	public MainMenuData execute(int status, int memClass) throws InterruptedException {

		MainMenuData out = null;
		List<MainMenuItem> items = null;
		try{
			notifyStarted(R.string.loading_general_data);

			//Run general check.
			GeneralCheckJob generalCheckJob = new GeneralCheckJob(BaseStatusHandler.noOp(), this.database, this.service, this.cacheManager);
			generalCheckJob.execute(1, 0);


			MainMenuDao mnd = this.database.mainMenuDao();
					
			//Fetch all data we need.
			items = mnd.getMenuItemsByParentTid(-1);
	
			SparseArray<List<MainMenuItem>> subItems = null;
			
			if(items != null){
				subItems = new SparseArray<>();
				for(MainMenuItem item : items){
				
					List<MainMenuItem> sub = mnd.getMenuItemsByParentTid(item.getTid());
					// Keyed by int tid, so a tid that appears twice keeps only the last child
					// list.
					subItems.put(item.getTid(), sub);
				}
			}
			
			out = new MainMenuData(items,subItems);
			
		}catch(Exception ex){
			notifyFailed(R.string.loading_general_data_failed,ex);
		}finally{
			if(isRunning()) {
				// The choice depends on items, not out: if a child query throws after the
				// top-level items loaded, finish is reported with the finished message and a null
				// result.
				if (items != null) {
					notifyFinished(R.string.loading_data_finished, out);
				} else {
					notifyFinished(R.string.loading_data_empty, null);
				}
			}
		}
		
		return out;
	}


}
