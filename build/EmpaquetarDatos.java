import com.quavotec.fidufosyga.model.PaqueteModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Paso del build: cifra y comprime cada archivo plano de datos/ en dat/<nombre>.pak
 * con el PaqueteModel del programa. La entrada del paquete es <nombre>.tmpcry, que el
 * programa descifra a dat/<nombre> (reglas) o dat/<nombre>.properties (tablas).
 */
public class EmpaquetarDatos {

    public static void main(String[] args) throws Exception {
        File origen = new File(args[0]);
        File destino = new File(args[1]);
        destino.mkdirs();
        File temporal = Files.createTempDirectory("datos").toFile();
        for (File archivo : origen.listFiles(File::isFile)) {
            String nombre = archivo.getName().replaceFirst("\\.[^.]*$", "");
            File plano = new File(temporal, nombre);
            Files.copy(archivo.toPath(), plano.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Map<String, Boolean> lista = new HashMap<String, Boolean>();
            lista.put(plano.getPath(), true);
            new PaqueteModel(new File(destino, nombre + ".pak").getPath(), lista, destino.getPath()).empaquetar();
        }
        temporal.delete();
    }
}
