/*
 * Creates one connection's tasks and groups them into four ordered lists that share the same task
 * objects. Each task needing a controller gets it from its own connectionLog.getController() call,
 * and tasks that report results get a TaskEventListener bound to the given StateMachine and named
 * after the task's class. Several tasks are also kept as public fields.
 */
package app.tasks;

import app.messaging.db.BrandConnection;
import app.messaging.db.ConnectionLog;

import app.statemachine.StateMachine;

import tasks2.RemoveOlderImagesTask;
import tasks2.SiteSettingsFetcherTask;
import tasks2.UnAuthGetEngagementTask;
import tasks2.CollectConfigurationDataTask;
import tasks2.CloseConnectionTask;
import tasks2.NamedTask;
import tasks2.ControllerChainTask;
import tasks2.CommonChainTask;
import tasks2.ControllerCheckTask;
import tasks2.BrandContextTask;
import tasks2.DataSourcesTask;
import tasks2.HostVersionTask;
import tasks2.ControllerStateTask;
import tasks2.ConnectionControllerTask;

import android.content.Context;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.controller.a_2;
import com.evdedex.messaging.controller.c_2;

import java.util.ArrayList;

public final class TaskRegistry {
    public final ControllerStateTask controllerStateTask;
    public final ControllerCheckTask controllerCheckTask;

    public final SiteSettingsFetcherTask siteSettingsFetcherTask;
    public final HostVersionTask hostVersionTask;
    public final RemoveOlderImagesTask removeOlderImagesTask;

    public final DataSourcesTask dataSourcesTask;

    public final CommonChainTask commonChainTask;

    public final ArrayList primaryTaskChain;

    public final ArrayList secondaryTaskChain;

    public final ArrayList reverseTaskChain;

    public final ArrayList inboxTaskChain;

    public TaskRegistry(StateMachine stateMachine, ConnectionLog connectionLog, String brandId) {
        // Host version and application context come from the shared Infra instance, so Infra must
        // be set up before a registry is built.
        Infra infra = Infra.instance;
        String hostVersion = infra.getHostVersion();
        Context applicationContext = infra.getApplicationContext();
        a_2 brandContextController = connectionLog.getController();

        NamedTask brandContextTask = new BrandContextTask(applicationContext, brandContextController, brandId);
        String simpleName = BrandContextTask.class.getSimpleName();
        // The listener name is the simple class name, so success events from this task carry the
        // value "BrandContextTask".
        brandContextTask.listener = new TaskEventListener(stateMachine, simpleName);
        a_2 stateController = connectionLog.getController();
        // Like removeOlderImagesTask and dataSourcesTask below, this task and the next three get
        // no TaskEventListener here, so their callbacks produce no events through this registry.
        this.controllerStateTask = new ControllerStateTask(stateController);
        a_2 checkController = connectionLog.getController();
        this.controllerCheckTask = new ControllerCheckTask(checkController);
        a_2 siteSettingsController = connectionLog.getController();
        this.siteSettingsFetcherTask = new SiteSettingsFetcherTask(siteSettingsController);
        a_2 chainController = connectionLog.getController();
        NamedTask controllerChainTask = new ControllerChainTask(chainController);
        String simpleName2 = ControllerChainTask.class.getSimpleName();
        controllerChainTask.listener = new TaskEventListener(stateMachine, simpleName2);
        a_2 hostVersionController = connectionLog.getController();
        // Store, repository, provider and connection manager all come from this same
        // brandConnection.components, so the tasks built from them work on one connection's data.
        BrandConnection brandConnection = connectionLog.brandConnection;
        HostVersionTask hostVersionTask = new HostVersionTask(hostVersionController, brandConnection.components.store, hostVersion);
        this.hostVersionTask = hostVersionTask;
        a_2 engagementController = connectionLog.getController();
        UnAuthGetEngagementTask unAuthGetEngagementTask = new UnAuthGetEngagementTask();
        // This task and CloseConnectionTask get their controller by field assignment rather than
        // through the constructor.
        unAuthGetEngagementTask.controller = engagementController;
        String simpleName3 = UnAuthGetEngagementTask.class.getSimpleName();
        unAuthGetEngagementTask.listener = new TaskEventListener(stateMachine, simpleName3);
        RemoveOlderImagesTask removeOlderImagesTask = new RemoveOlderImagesTask();
        removeOlderImagesTask.brandId2 = brandId;
        this.removeOlderImagesTask = removeOlderImagesTask;
        NamedTask collectConfigurationDataTask = new CollectConfigurationDataTask();
        String simpleName4 = CollectConfigurationDataTask.class.getSimpleName();
        collectConfigurationDataTask.listener = new TaskEventListener(stateMachine, simpleName4);
        DataSourcesTask dataSourcesTask = new DataSourcesTask(brandConnection.components.store, brandConnection.components.repository, brandConnection.components.provider);
        this.dataSourcesTask = dataSourcesTask;
        a_2 connectionTaskController = connectionLog.getController();
        c_2 connectionManager = brandConnection.components.connectionController;
        NamedTask connectionControllerTask = new ConnectionControllerTask(connectionTaskController, connectionManager);
        String simpleName5 = ConnectionControllerTask.class.getSimpleName();
        connectionControllerTask.listener = new TaskEventListener(stateMachine, simpleName5);
        a_2 closeConnectionController = connectionLog.getController();
        CloseConnectionTask closeConnectionTask = new CloseConnectionTask();
        closeConnectionTask.controller = closeConnectionController;
        String simpleName6 = CloseConnectionTask.class.getSimpleName();
        closeConnectionTask.listener = new TaskEventListener(stateMachine, simpleName6);
        CommonChainTask commonChainTask = new CommonChainTask();
        this.commonChainTask = commonChainTask;
        String simpleName7 = CommonChainTask.class.getSimpleName();
        commonChainTask.listener = new TaskEventListener(stateMachine, simpleName7);
        // Primary order: brand context, engagement, controller chain, common chain, connection
        // controller.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(brandContextTask);
        arrayList.add(unAuthGetEngagementTask);
        arrayList.add(controllerChainTask);
        arrayList.add(commonChainTask);
        arrayList.add(connectionControllerTask);
        this.primaryTaskChain = arrayList;
        // Secondary runs the same engagement, common and connection tasks as primary but skips
        // brand context and controller chain; the objects are shared, so any state a task keeps
        // carries between chains.
        ArrayList arrayList2 = new ArrayList<>();
        arrayList2.add(unAuthGetEngagementTask);
        arrayList2.add(commonChainTask);
        arrayList2.add(connectionControllerTask);
        this.secondaryTaskChain = arrayList2;
        // Reverse puts the common chain before brand context, the opposite of their relative order
        // in the primary chain.
        ArrayList arrayList3 = new ArrayList<>();
        arrayList3.add(commonChainTask);
        arrayList3.add(brandContextTask);
        this.reverseTaskChain = arrayList3;
        // The inbox chain holds only the close-connection task.
        ArrayList arrayList4 = new ArrayList<>();
        arrayList4.add(closeConnectionTask);
        this.inboxTaskChain = arrayList4;
    }
}
